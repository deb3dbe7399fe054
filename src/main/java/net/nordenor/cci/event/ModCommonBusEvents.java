/*
 * Registers, on the mod event bus, the attribute sets and spawn placement rules for the mod's 17
 * mob types. Forge fires registerAttributes and registerSpawnPlacement during loading. Both read
 * their entity types through ModEntities get calls, so those registry entries must already exist
 * when the events fire. Every type listed in one method also appears in the other, and the two
 * lists should stay matched when mobs are added or removed.
 */
package net.nordenor.cci.event;

import net.nordenor.cci.entity.mob.AssistantDroneEntity;
import net.nordenor.cci.entity.mob.CarrierMinerEntity;
import net.nordenor.cci.entity.mob.CogAssemblerEntity;
import net.nordenor.cci.entity.mob.CogExplorerEntity;
import net.nordenor.cci.entity.mob.CogMechanistEntity;
import net.nordenor.cci.entity.mob.CogMinerEntity;
import net.nordenor.cci.entity.mob.CogSoldierEntity;
import net.nordenor.cci.entity.mob.CogWarriorEntity;
import net.nordenor.cci.entity.mob.ExplorerDroneEntity;
import net.nordenor.cci.entity.mob.HeavyUnitEntity;
import net.nordenor.cci.entity.mob.HunterDroneEntity;
import net.nordenor.cci.entity.mob.MinerDrillerEntity;
import net.nordenor.cci.entity.mob.NetherCarrierEntity;
import net.nordenor.cci.entity.mob.NetherDrillerEntity;
import net.nordenor.cci.entity.mob.NetherExplorerDroneEntity;
import net.nordenor.cci.entity.mob.NetherExplorerEntity;
import net.nordenor.cci.entity.mob.NetherMinerEntity;
import net.nordenor.cci.registry.ModEntities;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The modid must equal the mod's id, or Forge will not attach this class. Bus.MOD sends it
 * lifecycle and registration events rather than in-game events.
 */
@Mod.EventBusSubscriber(modid = "create_cogs_invaders", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModCommonBusEvents {
    /**
     * Each entity class provides its own attribute builder through createAttributes. The builder
     * is finished with m_22265_ and stored against the matching entity type, so a new mob with no
     * line here gets no attribute set from this class.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Explorer group: the overworld explorer and its drone, then their nether counterparts.
        event.put(ModEntities.COG_EXPLORER.get(), CogExplorerEntity.createAttributes().m_22265_());
        event.put(ModEntities.EXPLORER_DRONE.get(), ExplorerDroneEntity.createAttributes().m_22265_());
        event.put(ModEntities.NETHER_EXPLORER.get(), NetherExplorerEntity.createAttributes().m_22265_());
        event.put(ModEntities.NETHER_EXPLORER_DRONE.get(), NetherExplorerDroneEntity.createAttributes().m_22265_());
        // Mining group: the overworld miner, carrier and driller, then the three nether versions
        // in the same order.
        event.put(ModEntities.COG_MINER.get(), CogMinerEntity.createAttributes().m_22265_());
        event.put(ModEntities.CARRIER_MINER.get(), CarrierMinerEntity.createAttributes().m_22265_());
        event.put(ModEntities.MINER_DRILLER.get(), MinerDrillerEntity.createAttributes().m_22265_());
        event.put(ModEntities.NETHER_MINER.get(), NetherMinerEntity.createAttributes().m_22265_());
        event.put(ModEntities.NETHER_CARRIER.get(), NetherCarrierEntity.createAttributes().m_22265_());
        event.put(ModEntities.NETHER_DRILLER.get(), NetherDrillerEntity.createAttributes().m_22265_());
        // Assembler group. These three types register attributes like the rest, but below they use
        // a different spawn check.
        event.put(ModEntities.COG_ASSEMBLER.get(), CogAssemblerEntity.createAttributes().m_22265_());
        event.put(ModEntities.COG_MECHANIST.get(), CogMechanistEntity.createAttributes().m_22265_());
        event.put(ModEntities.ASSISTANT_DRONE.get(), AssistantDroneEntity.createAttributes().m_22265_());
        // Combat group, closing the list of 17 types.
        event.put(ModEntities.COG_WARRIOR.get(), CogWarriorEntity.createAttributes().m_22265_());
        event.put(ModEntities.COG_SOLDIER.get(), CogSoldierEntity.createAttributes().m_22265_());
        event.put(ModEntities.HUNTER_DRONE.get(), HunterDroneEntity.createAttributes().m_22265_());
        event.put(ModEntities.HEAVY_UNIT.get(), HeavyUnitEntity.createAttributes().m_22265_());
    }

    /**
     * All 17 types use ground placement with the heightmap that ignores leaves. The candidate
     * height is the top motion-blocking surface with leaves treated as open, so mobs are placed on
     * the ground under tree canopies rather than on top of them. REPLACE overwrites any placement
     * already registered for a type instead of combining with it.
     */
    @SubscribeEvent
    public static void registerSpawnPlacement(SpawnPlacementRegisterEvent event) {
        // Most types pass their own static canSpawn predicate, so the real spawn conditions for
        // them live in each entity class.
        event.register(
                ModEntities.COG_EXPLORER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                CogExplorerEntity::canSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        event.register(
                ModEntities.EXPLORER_DRONE.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ExplorerDroneEntity::canSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        event.register(
                ModEntities.NETHER_EXPLORER_DRONE.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                NetherExplorerDroneEntity::canSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        // The nether variants get the same placement type and heightmap as the overworld ones.
        // Nothing in this registration tells them apart by dimension.
        event.register(
                ModEntities.NETHER_EXPLORER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                NetherExplorerEntity::canSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        event.register(
                ModEntities.COG_MINER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                CogMinerEntity::canSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        event.register(
                ModEntities.MINER_DRILLER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                MinerDrillerEntity::canSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        event.register(
                ModEntities.CARRIER_MINER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                CarrierMinerEntity::canSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        event.register(
                ModEntities.NETHER_MINER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                NetherMinerEntity::canSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        // The registration order here differs from registerAttributes. This is harmless, because
        // each call is keyed by its own entity type.
        event.register(
                ModEntities.NETHER_DRILLER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                NetherDrillerEntity::canSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        event.register(
                ModEntities.NETHER_CARRIER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                NetherCarrierEntity::canSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        // ASSISTANT_DRONE, COG_ASSEMBLER and COG_MECHANIST use Monster's shared check instead of a
        // class-specific canSpawn. To give one of them custom rules, change only its predicate
        // argument.
        event.register(
                ModEntities.ASSISTANT_DRONE.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        event.register(
                ModEntities.COG_ASSEMBLER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        event.register(
                ModEntities.COG_MECHANIST.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        // The combat types return to class-specific canSpawn predicates, with the same ground
        // placement and REPLACE operation as the others.
        event.register(
                ModEntities.COG_WARRIOR.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                CogWarriorEntity::canSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        event.register(
                ModEntities.COG_SOLDIER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                CogSoldierEntity::canSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        event.register(
                ModEntities.HUNTER_DRONE.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                HunterDroneEntity::canSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
        // Last of the 17 entries, which match the attribute list one for one.
        event.register(
                ModEntities.HEAVY_UNIT.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                HeavyUnitEntity::canSpawn,
                SpawnPlacementRegisterEvent.Operation.REPLACE
        );
    }
}
