// Stand-in for net.minecraft.client.gui.Gui (no registry here serves it); only what this project calls.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.neoforged.neoforge.client.gui.GuiLayerManager;

/** The HUD: draws the layers registered through RegisterGuiLayersEvent, bottom first. */
public class Gui {
    public final GuiLayerManager layerManager = new GuiLayerManager();

    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) { layerManager.render(guiGraphics, deltaTracker); }
}
