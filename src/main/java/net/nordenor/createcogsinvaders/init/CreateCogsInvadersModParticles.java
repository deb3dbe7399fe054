/*
 * Connects each particle type declared in CreateCogsInvadersModParticleTypes to the client factory
 * that builds its visible particles. When the client fires the provider event on the mod bus,
 * every type is paired with a provider method that receives the sprite set loaded for that type,
 * so the particle classes can take their textures from it.
 */
package net.nordenor.createcogsinvaders.init;

import net.nordenor.createcogsinvaders.client.particle.ElectricSparkParticle;
import net.nordenor.createcogsinvaders.client.particle.Healing0Particle;
import net.nordenor.createcogsinvaders.client.particle.Healing1Particle;
import net.nordenor.createcogsinvaders.client.particle.Healing2Particle;
import net.nordenor.createcogsinvaders.client.particle.Healing3Particle;
import net.nordenor.createcogsinvaders.client.particle.Healing4Particle;
import net.nordenor.createcogsinvaders.client.particle.Healing5Particle;
import net.nordenor.createcogsinvaders.client.particle.Healing6Particle;
import net.nordenor.createcogsinvaders.client.particle.Healing7Particle;
import net.nordenor.createcogsinvaders.client.particle.RepairParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only, because particle providers and sprites are only used where rendering happens.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CreateCogsInvadersModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// registerSpriteSet makes the game read the type's sprite list from its particle
		// description file, keyed by the registry name, and hand the resulting set to the provider
		// method.
		event.registerSpriteSet(CreateCogsInvadersModParticleTypes.HEALING_0.get(), Healing0Particle::provider);
		event.registerSpriteSet(CreateCogsInvadersModParticleTypes.HEALING_1.get(), Healing1Particle::provider);
		event.registerSpriteSet(CreateCogsInvadersModParticleTypes.HEALING_2.get(), Healing2Particle::provider);
		event.registerSpriteSet(CreateCogsInvadersModParticleTypes.HEALING_3.get(), Healing3Particle::provider);
		event.registerSpriteSet(CreateCogsInvadersModParticleTypes.HEALING_4.get(), Healing4Particle::provider);
		event.registerSpriteSet(CreateCogsInvadersModParticleTypes.HEALING_5.get(), Healing5Particle::provider);
		event.registerSpriteSet(CreateCogsInvadersModParticleTypes.HEALING_6.get(), Healing6Particle::provider);
		event.registerSpriteSet(CreateCogsInvadersModParticleTypes.HEALING_7.get(), Healing7Particle::provider);
		event.registerSpriteSet(CreateCogsInvadersModParticleTypes.REPAIR.get(), RepairParticle::provider);
		event.registerSpriteSet(CreateCogsInvadersModParticleTypes.ELECTRIC_SPARK.get(), ElectricSparkParticle::provider);
	}
}
