/*
 * Declares the mod's particle types under the create_cogs_invaders namespace through a deferred
 * register, so each type is built only when the registry is populated and is reached through its
 * RegistryObject handle. REGISTRY has to be attached to the mod event bus for these entries to be
 * created, and get() on a handle works only after that.
 */
package net.nordenor.createcogsinvaders.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreateCogsInvadersModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "create_cogs_invaders");
	/**
	 * The eight healing types and repair pass false, so they stay subject to the client's particle
	 * setting and distance culling.
	 */
	public static final RegistryObject<SimpleParticleType> HEALING_0 = REGISTRY.register("healing_0", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HEALING_1 = REGISTRY.register("healing_1", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HEALING_2 = REGISTRY.register("healing_2", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HEALING_3 = REGISTRY.register("healing_3", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HEALING_4 = REGISTRY.register("healing_4", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HEALING_5 = REGISTRY.register("healing_5", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HEALING_6 = REGISTRY.register("healing_6", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> HEALING_7 = REGISTRY.register("healing_7", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> REPAIR = REGISTRY.register("repair", () -> new SimpleParticleType(false));
	/**
	 * Passing true lets spark particles bypass that limiter and still show when the client has
	 * reduced particles.
	 */
	public static final RegistryObject<SimpleParticleType> ELECTRIC_SPARK = REGISTRY.register("electric_spark", () -> new SimpleParticleType(true));
}
