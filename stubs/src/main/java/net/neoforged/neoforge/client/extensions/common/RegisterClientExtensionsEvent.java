// Stand-in for net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.fluids.FluidType;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
    /**
     * In both methods here, an empty list or null extensions passes silently; NeoForge throws on
     * either.
     */
    public void registerItem(IClientItemExtensions extensions, Item... items) {
        for (Item item : items) if (ClientExtensionsManager.ITEM_EXTENSIONS.putIfAbsent(item, extensions) != null)
            throw new IllegalStateException("Client item extensions already registered for " + item);
    }

    public void registerFluidType(IClientFluidTypeExtensions extensions, FluidType... types) {
        for (FluidType type : types) if (ClientExtensionsManager.FLUID_TYPE_EXTENSIONS.putIfAbsent(type, extensions) != null)
            throw new IllegalStateException("Client fluid type extensions already registered for " + type);
    }
}
