/*
 * Registers the entity model layer definitions used on the client: when the game fires the mod-bus
 * layer-definition event, each model class's layer location is paired with its body-layer factory.
 * The factories are not run here; the game calls them later to build the model geometry, and
 * renderers then bake a model by looking up the same location.
 */
package net.nordenor.createcogsinvaders.init;

import net.nordenor.createcogsinvaders.client.model.ModelCogAssembler;
import net.nordenor.createcogsinvaders.client.model.ModelCogExplorer;
import net.nordenor.createcogsinvaders.client.model.ModelCogManufacturer;
import net.nordenor.createcogsinvaders.client.model.ModelCogMiner;
import net.nordenor.createcogsinvaders.client.model.ModelEliteKnight;
import net.nordenor.createcogsinvaders.client.model.ModelEliteSniper;
import net.nordenor.createcogsinvaders.client.model.ModelExplorerDrone;
import net.nordenor.createcogsinvaders.client.model.ModelSentryPistol;
import net.nordenor.createcogsinvaders.client.model.ModelSentryWarrior;
import net.nordenor.createcogsinvaders.client.model.ModelSteamMiner;
import net.nordenor.createcogsinvaders.client.model.Modelnugget_proyectile;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribes on the mod event bus, not the game bus, and only on the physical client, because
 * model layers are only needed where rendering happens.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CreateCogsInvadersModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(ModelCogManufacturer.LAYER_LOCATION, ModelCogManufacturer::createBodyLayer);
		event.registerLayerDefinition(ModelCogMiner.LAYER_LOCATION, ModelCogMiner::createBodyLayer);
		event.registerLayerDefinition(ModelEliteSniper.LAYER_LOCATION, ModelEliteSniper::createBodyLayer);
		event.registerLayerDefinition(ModelSentryPistol.LAYER_LOCATION, ModelSentryPistol::createBodyLayer);
		event.registerLayerDefinition(ModelCogAssembler.LAYER_LOCATION, ModelCogAssembler::createBodyLayer);
		event.registerLayerDefinition(ModelEliteKnight.LAYER_LOCATION, ModelEliteKnight::createBodyLayer);
		event.registerLayerDefinition(ModelSentryWarrior.LAYER_LOCATION, ModelSentryWarrior::createBodyLayer);
		event.registerLayerDefinition(ModelSteamMiner.LAYER_LOCATION, ModelSteamMiner::createBodyLayer);
		event.registerLayerDefinition(ModelExplorerDrone.LAYER_LOCATION, ModelExplorerDrone::createBodyLayer);
		event.registerLayerDefinition(ModelCogExplorer.LAYER_LOCATION, ModelCogExplorer::createBodyLayer);
		event.registerLayerDefinition(Modelnugget_proyectile.LAYER_LOCATION, Modelnugget_proyectile::createBodyLayer);
	}
}
