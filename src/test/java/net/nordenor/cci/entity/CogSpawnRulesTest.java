/*
 * Checks the spawn predicates registered for the mod's mobs by calling
 * SpawnPlacements.checkSpawnRules for a NATURAL spawn on small floored levels built by Cogs.level.
 * Each test loops over a group of entity types. For each type it first asserts that a position
 * meeting the group's rules passes. It then changes one condition at a time (light, floor block,
 * roof, height, dimension or biome) and asserts that the check fails. Within one loop pass the
 * level is changed in place, so each later step starts from the state the earlier steps left
 * behind.
 */
package net.nordenor.cci.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.nordenor.cci.registry.ModEntities;
import org.junit.jupiter.api.Test;

/** Each mob's registered spawn predicate: a position meeting its rules passes, breaking one rule fails. */
class CogSpawnRulesTest extends Cogs {
    /**
     * Stands directly on a floor built for y 64, because Cogs.level lays the floor one block
     * lower, at y 63.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    /**
     * Uses the level's own random source, so any random part of a predicate draws from that level.
     */
    private static boolean canSpawn(EntityType<?> type, ServerLevel level, BlockPos pos) {
        return SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, pos, level.getRandom());
    }

    @Test
    void surfaceMobsNeedOpenSkyAtSeaLevelOrAbove() {
        for (EntityType<?> type : List.of(ModEntities.COG_EXPLORER.get(), ModEntities.EXPLORER_DRONE.get(), ModEntities.COG_WARRIOR.get(),
                ModEntities.COG_SOLDIER.get(), ModEntities.HUNTER_DRONE.get(), ModEntities.HEAVY_UNIT.get())) {
            // A fresh grass level for each type, so the snow and the roof from the previous type
            // never carry over.
            ServerLevel level = level(Level.OVERWORLD, Blocks.GRASS_BLOCK, 64);
            level.setLight(LightLayer.SKY, POS, 0); // night
            assertTrue(canSpawn(type, level, POS), type.toString());
            // Three snow layers go into y 65, and that same snow-filled position is checked next
            // instead of the air above the grass.
            level.setBlockAndUpdate(POS.above(), Blocks.SNOW.defaultBlockState().setValue(net.minecraft.world.level.block.SnowLayerBlock.LAYERS, 3));
            assertFalse(canSpawn(type, level, POS.above()), "deep snow " + type);
            // Stone at y 69 covers the column over POS. The snow at y 65 is still in place for
            // this check.
            level.setBlockAndUpdate(POS.above(5), Blocks.STONE.defaultBlockState());
            assertFalse(canSpawn(type, level, POS), "roofed " + type);
            // A second level with its floor one block lower puts the standing spot at y 63, one
            // below the passing case. Its sky light is zeroed too, so the height is the only
            // difference.
            ServerLevel low = level(Level.OVERWORLD, Blocks.GRASS_BLOCK, 63);
            low.setLight(LightLayer.SKY, POS.below(), 0);
            assertFalse(canSpawn(type, low, POS.below()), "y 63 " + type);
        }
    }

    @Test
    void minersNeedDarkStoneCaves() {
        // The spot is deep underground, with the deepslate floor at y 19 directly beneath it.
        BlockPos cave = new BlockPos(0, 20, 0);
        for (EntityType<?> type : List.of(ModEntities.COG_MINER.get(), ModEntities.CARRIER_MINER.get(), ModEntities.MINER_DRILLER.get())) {
            ServerLevel level = level(Level.OVERWORLD, Blocks.DEEPSLATE, 20);
            // Stone at y 23 roofs the column, leaving air at y 20 to 22 between the floor and the
            // roof.
            level.setBlockAndUpdate(cave.above(3), Blocks.STONE.defaultBlockState());
            assertTrue(canSpawn(type, level, cave), type.toString());
            // Block light 8 at the spot must make the check fail. Only this value is tested.
            level.setLight(LightLayer.BLOCK, cave, 8);
            assertFalse(canSpawn(type, level, cave), "torch-lit " + type);
            level.setLight(LightLayer.BLOCK, cave, -1);
            // Dirt replaces the deepslate directly under the spot.
            level.setBlockAndUpdate(cave.below(), Blocks.DIRT.defaultBlockState());
            assertFalse(canSpawn(type, level, cave), "dirt floor " + type);
            // The floor goes back to stone and the roof at y 23 is removed, so the column is open
            // to the sky.
            level.setBlockAndUpdate(cave.below(), Blocks.STONE.defaultBlockState());
            level.setBlockAndUpdate(cave.above(3), Blocks.AIR.defaultBlockState());
            assertFalse(canSpawn(type, level, cave), "open sky " + type);
            // A fresh, unroofed Nether level with a stone floor at the same height must also fail.
            assertFalse(canSpawn(type, level(Level.NETHER, Blocks.STONE, 20), cave), "nether " + type);
        }
    }

    @Test
    void netherMobsNeedTheirFloorBlocks() {
        // The two types that are expected to accept basalt as a floor. The other three must reject
        // it.
        List<EntityType<?>> wide = List.of(ModEntities.NETHER_EXPLORER.get(), ModEntities.NETHER_EXPLORER_DRONE.get());
        for (EntityType<?> type : List.of(ModEntities.NETHER_EXPLORER.get(), ModEntities.NETHER_EXPLORER_DRONE.get(),
                ModEntities.NETHER_MINER.get(), ModEntities.NETHER_CARRIER.get(), ModEntities.NETHER_DRILLER.get())) {
            assertTrue(canSpawn(type, level(Level.NETHER, Blocks.NETHERRACK, 64), POS), type.toString());
            assertTrue(canSpawn(type, level(Level.NETHER, Blocks.BLACKSTONE, 64), POS), type.toString());
            assertFalse(canSpawn(type, level(Level.NETHER, Blocks.SOUL_SAND, 64), POS), "soul sand " + type);
            // Comparing with == checks both directions: basalt must pass exactly for the types in
            // wide and fail for all the others.
            assertTrue(canSpawn(type, level(Level.NETHER, Blocks.BASALT, 64), POS) == wide.contains(type), "basalt " + type);
            // Netherrack in the Overworld, at a roofless y 20, must fail, so the floor block alone
            // is not enough.
            assertFalse(canSpawn(type, level(Level.OVERWORLD, Blocks.NETHERRACK, 20), new BlockPos(0, 20, 0)), "overworld " + type);
            ServerLevel warped = level(Level.NETHER, Blocks.NETHERRACK, 64);
            warped.setBiome(net.minecraft.world.level.biome.Biomes.WARPED_FOREST);
            assertFalse(canSpawn(type, warped, POS), "warped forest " + type);
            // A fresh netherrack level, so block light is the only change from the first passing
            // case.
            ServerLevel lit = level(Level.NETHER, Blocks.NETHERRACK, 64);
            lit.setLight(LightLayer.BLOCK, POS, 7); // the nether allows block light up to its light test, 7
            assertTrue(canSpawn(type, lit, POS), "block light 7 " + type);
        }
    }
}
