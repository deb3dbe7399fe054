package net.nordenor.cci.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Particle types of the mod. The client binds each to its sprite provider in ModClientEvents.
 */
public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, "create_cogs_invaders");

    /**
     * The electric spark of shocks and charges. true lets it show even when the client limits
     * particles, as the old electric_spark did.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> ELECTROSHOCK_SPARK =
            PARTICLE_TYPES.register("electroshock_spark", () -> new SimpleParticleType(true));

    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
