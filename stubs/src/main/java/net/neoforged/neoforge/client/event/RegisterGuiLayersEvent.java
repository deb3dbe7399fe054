// Stand-in for net.neoforged.neoforge.client.event.RegisterGuiLayersEvent (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.gui.GuiLayerManager;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    private final GuiLayerManager manager;

    public RegisterGuiLayersEvent(GuiLayerManager manager) { this.manager = manager; }

    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) {
        if (manager.layers.stream().anyMatch(l -> l.name().equals(id))) throw new IllegalArgumentException("GUI layer " + id + " already registered");
        manager.layers.add(new GuiLayerManager.NamedLayer(id, layer));
    }
}
