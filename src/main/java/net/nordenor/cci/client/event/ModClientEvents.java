/*
 * Client-side registration that binds the mod's entities, block entities, model layers, particle
 * sprites, items, fluids and HUD overlays to their renderers, with one static handler per NeoForge
 * client event. The handlers share no state: each one only writes into the event it is given, and
 * it reads registry entries through get(). Those entries must already be populated when the events
 * fire. The item arm-pose handling works in two steps: registerClientExtensions hands the Tesla
 * cannon and both drills to registerItemExtensions, which wraps each one's Create custom renderer
 * through createRenderedArmPoseExtensions.
 */
package net.nordenor.cci.client.event;

import com.simibubi.create.foundation.item.render.CustomRenderedItemModelRenderer;
import com.simibubi.create.foundation.item.render.SimpleCustomRenderer;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.AssistantDroneModel;
import net.nordenor.cci.client.model.CannonBallModel;
import net.nordenor.cci.client.model.CarrierMinerModel;
import net.nordenor.cci.client.model.CogAssemblerModel;
import net.nordenor.cci.client.model.CogExplorerModel;
import net.nordenor.cci.client.model.CogMechanistModel;
import net.nordenor.cci.client.model.CogMinerModel;
import net.nordenor.cci.client.model.CogSoldierModel;
import net.nordenor.cci.client.model.CogWarriorModel;
import net.nordenor.cci.client.model.ExplorerDroneModel;
import net.nordenor.cci.client.model.HeavyUnitModel;
import net.nordenor.cci.client.model.HunterDroneModel;
import net.nordenor.cci.client.model.MinerDrillerModel;
import net.nordenor.cci.client.model.MortarBallModel;
import net.nordenor.cci.client.model.NetherCarrierModel;
import net.nordenor.cci.client.model.NetherDrillerModel;
import net.nordenor.cci.client.model.NetherExplorerDroneModel;
import net.nordenor.cci.client.model.NetherExplorerModel;
import net.nordenor.cci.client.model.NetherMinerModel;
import net.nordenor.cci.client.model.PelletModel;
import net.nordenor.cci.client.model.RockProjectileModel;
import net.nordenor.cci.client.overlay.ElectroshockOverlay;
import net.nordenor.cci.client.overlay.TeslaEquipmentOverlay;
import net.nordenor.cci.client.particle.ElectroshockSparkParticle;
import net.nordenor.cci.client.renderer.block.ArmorRepairStationRenderer;
import net.nordenor.cci.client.renderer.block.HealingStationRenderer;
import net.nordenor.cci.client.renderer.entity.AssistantDroneRenderer;
import net.nordenor.cci.client.renderer.entity.CannonBallRenderer;
import net.nordenor.cci.client.renderer.entity.CarrierMinerRenderer;
import net.nordenor.cci.client.renderer.entity.CogAssemblerRenderer;
import net.nordenor.cci.client.renderer.entity.CogExplorerRenderer;
import net.nordenor.cci.client.renderer.entity.CogMechanistRenderer;
import net.nordenor.cci.client.renderer.entity.CogMinerRenderer;
import net.nordenor.cci.client.renderer.entity.CogSoldierRenderer;
import net.nordenor.cci.client.renderer.entity.CogWarriorRenderer;
import net.nordenor.cci.client.renderer.entity.ElectricChargeRenderer;
import net.nordenor.cci.client.renderer.entity.ExplorerDroneRenderer;
import net.nordenor.cci.client.renderer.entity.HeavyUnitRenderer;
import net.nordenor.cci.client.renderer.entity.HunterDroneRenderer;
import net.nordenor.cci.client.renderer.entity.MinerDrillerRenderer;
import net.nordenor.cci.client.renderer.entity.MortarBallRenderer;
import net.nordenor.cci.client.renderer.entity.NetherCarrierRenderer;
import net.nordenor.cci.client.renderer.entity.NetherDrillerRenderer;
import net.nordenor.cci.client.renderer.entity.NetherExplorerDroneRenderer;
import net.nordenor.cci.client.renderer.entity.NetherExplorerRenderer;
import net.nordenor.cci.client.renderer.entity.NetherMinerRenderer;
import net.nordenor.cci.client.renderer.entity.PelletRenderer;
import net.nordenor.cci.client.renderer.entity.RockProjectileRenderer;
import net.nordenor.cci.client.renderer.item.DrillRenderer;
import net.nordenor.cci.client.renderer.item.HealingPulseRenderer;
import net.nordenor.cci.client.renderer.item.RepairPulseRenderer;
import net.nordenor.cci.client.renderer.item.TeslaCannonRenderer;
import net.nordenor.cci.client.renderer.item.TeslaShieldRenderer;
import net.nordenor.cci.fluid.BaseFluidType;
import net.nordenor.cci.fluid.ModFluidTypes;
import net.nordenor.cci.item.ModItemProperties;
import net.nordenor.cci.registry.ModBlockEntities;
import net.nordenor.cci.registry.ModEntities;
import net.nordenor.cci.registry.ModFluids;
import net.nordenor.cci.registry.ModItems;
import net.nordenor.cci.registry.ModParticles;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.fluids.FluidType;

/**
 * A holder for static event handlers only, made final with a private constructor so it is never
 * instantiated or subclassed.
 */
public final class ModClientEvents {
    private ModClientEvents() {}

    /**
     * Pairs each entity type with a renderer constructor reference. The event stores these
     * factories and calls them later with a renderer context, so no renderer is built inside this
     * method. A renderer that bakes one of the ModModelLayers layers also needs that layer
     * registered in registerLayers.
     */
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.ELECTRIC_CHARGE_ENTITY.get(), ElectricChargeRenderer::new);
        event.registerEntityRenderer(ModEntities.ROCK_PROJECTILE_ENTITY.get(), RockProjectileRenderer::new);
        event.registerEntityRenderer(ModEntities.PELLET_ENTITY.get(), PelletRenderer::new);
        event.registerEntityRenderer(ModEntities.MORTAR_BALL_ENTITY.get(), MortarBallRenderer::new);
        event.registerEntityRenderer(ModEntities.CANNON_BALL_ENTITY.get(), CannonBallRenderer::new);
        event.registerEntityRenderer(ModEntities.COG_EXPLORER.get(), CogExplorerRenderer::new);
        event.registerEntityRenderer(ModEntities.EXPLORER_DRONE.get(), ExplorerDroneRenderer::new);
        event.registerEntityRenderer(ModEntities.NETHER_EXPLORER.get(), NetherExplorerRenderer::new);
        event.registerEntityRenderer(ModEntities.NETHER_EXPLORER_DRONE.get(), NetherExplorerDroneRenderer::new);
        event.registerEntityRenderer(ModEntities.COG_MINER.get(), CogMinerRenderer::new);
        event.registerEntityRenderer(ModEntities.CARRIER_MINER.get(), CarrierMinerRenderer::new);
        event.registerEntityRenderer(ModEntities.MINER_DRILLER.get(), MinerDrillerRenderer::new);
        event.registerEntityRenderer(ModEntities.NETHER_MINER.get(), NetherMinerRenderer::new);
        event.registerEntityRenderer(ModEntities.NETHER_CARRIER.get(), NetherCarrierRenderer::new);
        event.registerEntityRenderer(ModEntities.NETHER_DRILLER.get(), NetherDrillerRenderer::new);
        event.registerEntityRenderer(ModEntities.COG_ASSEMBLER.get(), CogAssemblerRenderer::new);
        event.registerEntityRenderer(ModEntities.ASSISTANT_DRONE.get(), AssistantDroneRenderer::new);
        event.registerEntityRenderer(ModEntities.COG_MECHANIST.get(), CogMechanistRenderer::new);
        event.registerEntityRenderer(ModEntities.COG_WARRIOR.get(), CogWarriorRenderer::new);
        event.registerEntityRenderer(ModEntities.COG_SOLDIER.get(), CogSoldierRenderer::new);
        event.registerEntityRenderer(ModEntities.HUNTER_DRONE.get(), HunterDroneRenderer::new);
        event.registerEntityRenderer(ModEntities.HEAVY_UNIT.get(), HeavyUnitRenderer::new);
        // Block entity renderers are registered on the same event, through the block-entity
        // variant of the call, and are likewise stored as factories for later construction.
        event.registerBlockEntityRenderer(ModBlockEntities.HEALING_STATION_BE.get(), HealingStationRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.ARMOR_REPAIR_STATION_BE.get(), ArmorRepairStationRenderer::new);
    }

    /**
     * Maps each model layer location to the static createBodyLayer method of its model class,
     * passed as a supplier that the event calls when layer definitions are gathered. Baking a
     * layer location that was never registered here fails, so any new model layer used by a
     * renderer has to be added to this list.
     */
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(ModModelLayers.COG_EXPLORER_LAYER, CogExplorerModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.EXPLORER_DRONE_LAYER, ExplorerDroneModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.NETHER_EXPLORER_LAYER, NetherExplorerModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.NETHER_EXPLORER_DRONE_LAYER, NetherExplorerDroneModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.COG_MINER_LAYER, CogMinerModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.CARRIER_MINER_LAYER, CarrierMinerModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.MINER_DRILLER_LAYER, MinerDrillerModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.NETHER_MINER_LAYER, NetherMinerModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.NETHER_CARRIER_LAYER, NetherCarrierModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.NETHER_DRILLER_LAYER, NetherDrillerModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.COG_ASSEMBLER_LAYER, CogAssemblerModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.ASSISTANT_DRONE_LAYER, AssistantDroneModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.COG_MECHANIST_LAYER, CogMechanistModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.COG_WARRIOR_LAYER, CogWarriorModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.COG_SOLDIER_LAYER, CogSoldierModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.HUNTER_DRONE_LAYER, HunterDroneModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.HEAVY_UNIT_LAYER, HeavyUnitModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.ROCK_PROJECTILE_LAYER, RockProjectileModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.PELLET_LAYER, PelletModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.MORTAR_BALL_LAYER, MortarBallModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.CANNON_BALL_LAYER, CannonBallModel::createBodyLayer);
    }

    /**
     * The provider constructor receives the sprite set that the game loads from the particle's
     * description file. A sprite-set registration therefore needs that particle type to list its
     * textures there.
     */
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticles.ELECTROSHOCK_SPARK.get(), ElectroshockSparkParticle.Provider::new);
    }

    /**
     * The pulse items and the Tesla shield get Create's plain custom-renderer extension with the
     * default arm pose. The items that need a forced pose go through registerItemExtensions
     * instead. Each registerItem call passes the item twice: once to build the renderer wrapper
     * and once as the item the extension is attached to.
     */
    public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        event.registerItem(
                SimpleCustomRenderer.create(ModItems.REPAIR_PULSE.get(), new RepairPulseRenderer()),
                ModItems.REPAIR_PULSE.get()
        );
        event.registerItem(
                SimpleCustomRenderer.create(ModItems.HEALING_PULSE.get(), new HealingPulseRenderer()),
                ModItems.HEALING_PULSE.get()
        );
        event.registerItem(
                SimpleCustomRenderer.create(ModItems.TESLA_SHIELD.get(), new TeslaShieldRenderer()),
                ModItems.TESLA_SHIELD.get()
        );
        // Registers the items whose extensions also override the arm pose, through the pose-fixing
        // wrapper below.
        registerItemExtensions(event);
        // The fluid type entry is cast to BaseFluidType to reach its client extensions, so this
        // throws a ClassCastException if that entry is ever backed by another FluidType class. The
        // same entry is then passed as the fluid type the extensions apply to.
        event.registerFluidType(((BaseFluidType) ModFluidTypes.ETHEREAL_FUEL_FLUID_TYPE.get()).getClientFluidTypeExtensions(), ModFluidTypes.ETHEREAL_FUEL_FLUID_TYPE.get());
    }

    /**
     * All three items use CROSSBOW_HOLD, so their holders pose as if aiming a loaded crossbow. The
     * two drills each get their own DrillRenderer instance rather than sharing one.
     */
    private static void registerItemExtensions(RegisterClientExtensionsEvent event) {
        event.registerItem(
                createRenderedArmPoseExtensions(
                        ModItems.TESLA_CANNON.get(),
                        new TeslaCannonRenderer(),
                        HumanoidModel.ArmPose.CROSSBOW_HOLD
                ),
                ModItems.TESLA_CANNON.get()
        );
        event.registerItem(
                createRenderedArmPoseExtensions(
                        ModItems.HAND_DRILL.get(),
                        new DrillRenderer(),
                        HumanoidModel.ArmPose.CROSSBOW_HOLD
                ),
                ModItems.HAND_DRILL.get()
        );
        event.registerItem(
                createRenderedArmPoseExtensions(
                        ModItems.NETHERITE_HAND_DRILL.get(),
                        new DrillRenderer(),
                        HumanoidModel.ArmPose.CROSSBOW_HOLD
                ),
                ModItems.NETHERITE_HAND_DRILL.get()
        );
    }

    /**
     * Builds an extension that takes its renderer from Create's SimpleCustomRenderer but always
     * reports the given arm pose. The anonymous class overrides only these two methods, so every
     * other IClientItemExtensions method falls back to the interface default instead of to
     * whatever base would have returned.
     */
    private static IClientItemExtensions createRenderedArmPoseExtensions(
            net.minecraft.world.item.Item item,
            CustomRenderedItemModelRenderer renderer,
            HumanoidModel.ArmPose pose
    ) {
        // Base is created once here and captured by the anonymous class, so every
        // getCustomRenderer call delegates to this same extension object.
        IClientItemExtensions base = SimpleCustomRenderer.create(item, renderer);
        return new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return base.getCustomRenderer();
            }

            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entity, InteractionHand hand, ItemStack stack) {
                // The pose ignores the entity, hand and stack, so it applies in either hand and
                // whether or not the item is being used.
                return pose;
            }
        };
    }

    /**
     * Each overlay class adds its own GUI layers to the event, so what they draw and where is
     * decided in those classes.
     */
    public static void registerGuiLayers(RegisterGuiLayersEvent event) {
        ElectroshockOverlay.registerGuiLayers(event);
        TeslaEquipmentOverlay.registerGuiLayers(event);
    }

    /**
     * FMLClientSetupEvent handlers may run in parallel with other mods. The work is therefore
     * queued with enqueueWork, which runs it later on the main thread, because the item property
     * and render layer tables it writes are not meant for concurrent updates.
     */
    public static void clientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // Item property predicates are registered here, during setup, so that they are in
            // place before item models that test those properties are rendered.
            ModItemProperties.addCustomItemProperties();
            // Both the source and the flowing fluid are set to translucent. If only one were set,
            // still pools and moving streams of the fuel would blend differently.
            ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_ETHEREAL_FUEL.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_ETHEREAL_FUEL.get(), RenderType.translucent());
        });
    }
}
