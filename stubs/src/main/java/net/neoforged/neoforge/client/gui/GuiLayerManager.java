// Stand-in for net.neoforged.neoforge.client.gui.GuiLayerManager (no registry here serves it); keeps the HUD layers in draw order.
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;

public class GuiLayerManager {
    public final List<NamedLayer> layers = new ArrayList<>();

    public record NamedLayer(ResourceLocation name, LayeredDraw.Layer layer) {}

    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        for (NamedLayer l : layers) l.layer().render(guiGraphics, deltaTracker);
    }
}
