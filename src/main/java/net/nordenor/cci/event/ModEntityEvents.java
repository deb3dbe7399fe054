/*
 * Registration handlers for the mod's mobs: one builds and stores the attribute map of each custom
 * entity type, and the other sets where each type may spawn naturally. Every type gets ground
 * placement on the leaf-free motion-blocking heightmap and replaces any earlier placement rule.
 * All use their own canSpawn check except the assembler, assistant drone and mechanist, which use
 * the vanilla monster rule. Both lists cover the same seventeen types.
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
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

public final class ModEntityEvents {
    private ModEntityEvents() {
    }

    /**
     * Each put pairs an entity type with its built attribute map; a living entity type without an
     * entry here has no attributes and cannot be spawned.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.COG_EXPLORER.get(), CogExplorerEntity.createAttributes().build());
        event.put(ModEntities.EXPLORER_DRONE.get(), ExplorerDroneEntity.createAttributes().build());
        event.put(ModEntities.NETHER_EXPLORER.get(), NetherExplorerEntity.createAttributes().build());
        event.put(ModEntities.NETHER_EXPLORER_DRONE.get(), NetherExplorerDroneEntity.createAttributes().build());

        event.put(ModEntities.COG_MINER.get(), CogMinerEntity.createAttributes().build());
        event.put(ModEntities.CARRIER_MINER.get(), CarrierMinerEntity.createAttributes().build());
        event.put(ModEntities.MINER_DRILLER.get(), MinerDrillerEntity.createAttributes().build());
        event.put(ModEntities.NETHER_MINER.get(), NetherMinerEntity.createAttributes().build());
        event.put(ModEntities.NETHER_CARRIER.get(), NetherCarrierEntity.createAttributes().build());
        event.put(ModEntities.NETHER_DRILLER.get(), NetherDrillerEntity.createAttributes().build());

        // The assembler and its drone get class attributes here, but below they spawn under the
        // vanilla monster rule rather than a class predicate.
        event.put(ModEntities.COG_ASSEMBLER.get(), CogAssemblerEntity.createAttributes().build());
        event.put(ModEntities.ASSISTANT_DRONE.get(), AssistantDroneEntity.createAttributes().build());

        event.put(ModEntities.COG_MECHANIST.get(), CogMechanistEntity.createAttributes().build());

        event.put(ModEntities.COG_WARRIOR.get(), CogWarriorEntity.createAttributes().build());
        event.put(ModEntities.COG_SOLDIER.get(), CogSoldierEntity.createAttributes().build());
        event.put(ModEntities.HUNTER_DRONE.get(), HunterDroneEntity.createAttributes().build());
        event.put(ModEntities.HEAVY_UNIT.get(), HeavyUnitEntity.createAttributes().build());
    }

    /**
     * REPLACE discards any placement already registered for the type rather than combining
     * predicates with it, so the predicate given here is the only check applied.
     */
    public static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // ON_GROUND requires a valid surface under the spawn position, and
        // MOTION_BLOCKING_NO_LEAVES measures surface height ignoring leaves, so spawns land on the
        // ground below trees rather than on canopies.
        event.register(ModEntities.COG_EXPLORER.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                CogExplorerEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

        // Drone types are placed like walking mobs, on the ground, each with its own predicate.
        event.register(ModEntities.EXPLORER_DRONE.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ExplorerDroneEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

        // Nether variants use the same placement type and heightmap as the overworld ones; only
        // the predicate differs.
        event.register(ModEntities.NETHER_EXPLORER.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                NetherExplorerEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

        event.register(ModEntities.NETHER_EXPLORER_DRONE.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                NetherExplorerDroneEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

        // Each predicate is a static method reference matching the spawn predicate signature of
        // entity type, level, spawn type, position and random source.
        event.register(ModEntities.COG_MINER.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                CogMinerEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

        event.register(ModEntities.CARRIER_MINER.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                CarrierMinerEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

        event.register(ModEntities.MINER_DRILLER.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                MinerDrillerEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

        event.register(ModEntities.NETHER_MINER.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                NetherMinerEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

        event.register(ModEntities.NETHER_CARRIER.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                NetherCarrierEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

        event.register(ModEntities.NETHER_DRILLER.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                NetherDrillerEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);


        // The vanilla monster rule requires a non-peaceful difficulty and a dark enough spot, plus
        // the basic mob checks.
        event.register(ModEntities.COG_ASSEMBLER.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::checkMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

        event.register(ModEntities.ASSISTANT_DRONE.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::checkMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

        event.register(ModEntities.COG_MECHANIST.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::checkMonsterSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

        // Combat types go back to class-specific predicates.
        event.register(ModEntities.COG_WARRIOR.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                CogWarriorEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

        event.register(ModEntities.COG_SOLDIER.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                CogSoldierEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

        event.register(ModEntities.HUNTER_DRONE.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                HunterDroneEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

        // The two handlers must stay in step, because a type with a placement here but no
        // attributes above cannot be spawned.
        event.register(ModEntities.HEAVY_UNIT.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                HeavyUnitEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);

    }
}
