/*
 * Exposes the healing station and armor repair station block entities as block fluid handlers,
 * each lookup delegating to the block entity's own getFluidHandler for the queried side.
 */
package net.nordenor.cci.event;

import net.nordenor.cci.registry.ModBlockEntities;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

public final class ModCapabilities {
    private ModCapabilities() {
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The side may be null for side-independent queries and is passed through unchanged.
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                ModBlockEntities.HEALING_STATION_BE.get(),
                (be, side) -> be.getFluidHandler(side)
        );
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                ModBlockEntities.ARMOR_REPAIR_STATION_BE.get(),
                (be, side) -> be.getFluidHandler(side)
        );
    }
}
