/*
 * Declares three integer item data components for tesla shield energy, tesla cannon energy and
 * tesla cannon firing ticks. register attaches them to the mod event bus.
 */
package net.nordenor.cci.registry;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDataComponents {
    /**
     * Private constructor: the class only holds static registry entries.
     */
    private ModDataComponents() {}

    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "create_cogs_invaders");

    /**
     * persistent(Codec.INT) makes the value save with the item stack.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>>
            TESLA_SHIELD_ENERGY = DATA_COMPONENTS.registerComponentType(
            "tesla_shield_energy",
            builder -> builder
                    .persistent(Codec.INT)
    );

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>>
            TESLA_CANNON_ENERGY = DATA_COMPONENTS.registerComponentType(
            "tesla_cannon_energy",
            builder -> builder
                    .persistent(Codec.INT)
    );

    /**
     * Stores a tick count as a plain int using the same builder setup as the energy components.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>>
            TESLA_CANNON_FIRING_TICKS = DATA_COMPONENTS.registerComponentType(
            "tesla_cannon_firing_ticks",
            builder -> builder
                    .persistent(Codec.INT)
    );

    public static void register(IEventBus eventBus) {
        DATA_COMPONENTS.register(eventBus);
    }
}
