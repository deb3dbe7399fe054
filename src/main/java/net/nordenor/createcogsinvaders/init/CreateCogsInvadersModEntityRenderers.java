/*
 * Binds a renderer to each of the thirteen entity types from the entity registration class, on the
 * client only. Every mob and both pellet types get a renderer class of their own. The electric
 * charge projectile reuses ThrownItemRenderer from the base game. Each binding reads a
 * RegistryObject, so it depends on the entity register having been filled before this event.
 */
package net.nordenor.createcogsinvaders.init;

import net.nordenor.createcogsinvaders.client.renderer.BrassPelletRenderer;
import net.nordenor.createcogsinvaders.client.renderer.CogAssemblerRenderer;
import net.nordenor.createcogsinvaders.client.renderer.CogExplorerRenderer;
import net.nordenor.createcogsinvaders.client.renderer.CogManufacturerRenderer;
import net.nordenor.createcogsinvaders.client.renderer.CogMinerRenderer;
import net.nordenor.createcogsinvaders.client.renderer.EliteKnightRenderer;
import net.nordenor.createcogsinvaders.client.renderer.EliteSniperRenderer;
import net.nordenor.createcogsinvaders.client.renderer.ExplorerDroneRenderer;
import net.nordenor.createcogsinvaders.client.renderer.SentryPistolRenderer;
import net.nordenor.createcogsinvaders.client.renderer.SentryWarriorRenderer;
import net.nordenor.createcogsinvaders.client.renderer.SteamMinerRenderer;
import net.nordenor.createcogsinvaders.client.renderer.WitherPelletRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * value = Dist.CLIENT keeps this subscriber off dedicated servers, where the client renderer
 * classes it names are not present.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CreateCogsInvadersModEntityRenderers {
	/**
	 * Forge passes each constructor reference a renderer context when it builds the renderers.
	 * Registering a factory here rather than an instance lets construction wait until rendering is
	 * set up.
	 */
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// The electric charge is the only type without a renderer class of its own. It is drawn
		// with the base game's thrown item renderer.
		event.registerEntityRenderer(CreateCogsInvadersModEntities.ELECTRIC_CHARGE_PROJECTILE.get(),
				ThrownItemRenderer::new);
		// Any entity type added to the entity registration class needs a line like these. Without
		// one, no renderer is bound to that type on the client.
		event.registerEntityRenderer(CreateCogsInvadersModEntities.STEAM_MINER.get(), SteamMinerRenderer::new);
		event.registerEntityRenderer(CreateCogsInvadersModEntities.COG_MANUFACTURER.get(), CogManufacturerRenderer::new);
		event.registerEntityRenderer(CreateCogsInvadersModEntities.SENTRY_WARRIOR.get(), SentryWarriorRenderer::new);
		event.registerEntityRenderer(CreateCogsInvadersModEntities.SENTRY_PISTOL.get(), SentryPistolRenderer::new);
		event.registerEntityRenderer(CreateCogsInvadersModEntities.BRASS_PELLET.get(), BrassPelletRenderer::new);
		event.registerEntityRenderer(CreateCogsInvadersModEntities.ELITE_KNIGHT.get(), EliteKnightRenderer::new);
		event.registerEntityRenderer(CreateCogsInvadersModEntities.ELITE_SNIPER.get(), EliteSniperRenderer::new);
		event.registerEntityRenderer(CreateCogsInvadersModEntities.WITHER_PELLET.get(), WitherPelletRenderer::new);
		event.registerEntityRenderer(CreateCogsInvadersModEntities.EXPLORER_DRONE.get(), ExplorerDroneRenderer::new);
		event.registerEntityRenderer(CreateCogsInvadersModEntities.COG_ASSEMBLER.get(), CogAssemblerRenderer::new);
		event.registerEntityRenderer(CreateCogsInvadersModEntities.COG_EXPLORER.get(), CogExplorerRenderer::new);
		event.registerEntityRenderer(CreateCogsInvadersModEntities.COG_MINER.get(), CogMinerRenderer::new);
	}
}
