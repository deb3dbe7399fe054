/*
 * Builds walls of one block type in fresh levels and counts how many of those blocks turn to air.
 * This tests the cut of the two drillers and the heavy unit's clearing of soft blocks, each with
 * mobGriefing on and off. A second test checks that a driller on open ground keeps its path to a
 * visible target.
 */
package net.nordenor.cci.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.nordenor.cci.registry.ModEntities;
import org.junit.jupiter.api.Test;

/** Drillers cut a tunnel towards their target and the heavy unit clears soft blocks, both only with mobGriefing. */
class CogDrillingTest extends Cogs {
    /**
     * Sets mobGriefing for this level, then fills x -4..4, y 64 up to 63 + height, and z
     * fromZ..toZ with the block.
     */
    private static ServerLevel levelWithWall(boolean griefing, Block block, int fromZ, int toZ, int height) {
        ServerLevel level = level();
        level.getGameRules().getRule(GameRules.RULE_MOBGRIEFING).set(griefing, null);
        for (int x = -4; x <= 4; x++)
            for (int y = 64; y < 64 + height; y++)
                for (int z = fromZ; z <= toZ; z++) level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
        return level;
    }

    private static int removed(ServerLevel level, int fromZ, int toZ, int height) {
        int n = 0;
        // Counts over the same box as levelWithWall; betweenClosed includes both ends, so height 6
        // covers y 64 to 69.
        for (BlockPos p : BlockPos.betweenClosed(-4, 64, fromZ, 4, 63 + height, toZ)) if (level.getBlockState(p).isAir()) n++;
        return n;
    }

    @Test
    void drillersTunnelAndTheHeavyUnitClearsSoftBlocksOnlyWithMobGriefing() {
        // Expected size of the first cut: 2 by 3 = 6 blocks for the miner driller and 3 by 4 = 12
        // for the nether driller.
        Map<EntityType<? extends Mob>, Integer> tunnel = Map.of(ModEntities.MINER_DRILLER.get(), 2 * 3, ModEntities.NETHER_DRILLER.get(), 3 * 4);
        for (boolean griefing : new boolean[] {true, false}) {
            tunnel.forEach((type, blocks) -> {
                // A stone wall at z 1..3, six high, stands right in front of the driller at z 0.5.
                ServerLevel level = levelWithWall(griefing, Blocks.STONE, 1, 3, 6);
                Mob driller = spawn(level, type, 0.5, 64, 0.5);
                driller.setNoAi(true); // no path: the cut follows the direction to the target, which tilts to its mid-height
                driller.setTarget(player(level, 0.5, 64, 6.5));
                // Stops at the first tick any block is gone, so the count measures one cut, not
                // several.
                for (int t = 0; t < 40 && removed(level, 1, 3, 6) == 0; t++) tick(level, 1);
                assertEquals(griefing ? blocks : 0, removed(level, 1, 3, 6), type + " first cut, griefing " + griefing);
                // y 63 is below the driller's feet at y 64, in the wall's first row.
                assertTrue(level.getBlockState(new BlockPos(0, 63, 1)).is(Blocks.STONE), "never below its feet");
            });
            // Lays a one-high grass layer over the whole 9 by 9 area, then adds one stone at (1,
            // 64, 2) and leaves under the tank.
            ServerLevel level = levelWithWall(griefing, Blocks.SHORT_GRASS, -4, 4, 1);
            level.setBlockAndUpdate(new BlockPos(1, 64, 2), Blocks.STONE.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.OAK_LEAVES.defaultBlockState());
            Mob tank = spawn(level, ModEntities.HEAVY_UNIT.get(), 0.5, 64, 0.5);
            tank.setTarget(player(level, 0.5, 64, 8.5));
            tick(level, 20);
            // Any grass gone after 20 ticks counts as clearing, which must happen only with
            // griefing.
            assertEquals(griefing, removed(level, -4, 4, 1) > 0, "heavy unit, griefing " + griefing);
            assertTrue(level.getBlockState(new BlockPos(1, 64, 2)).is(Blocks.STONE), "hard blocks kept");
            assertTrue(level.getBlockState(new BlockPos(0, 63, 0)).is(Blocks.OAK_LEAVES), "the leaves it stands on kept");
        }
    }

    @Test
    void drillersOnOpenGroundKeepTheirPathToATargetInView() {
        ServerLevel level = level();
        Mob driller = spawn(level, ModEntities.MINER_DRILLER.get(), 0.5, 64, 0.5);
        driller.setTarget(player(level, 0.5, 64, 7.5));
        // One tick to find the first path; each of the next 20 ticks must keep it.
        tick(level, 1);
        for (int t = 0; t < 20; t++) {
            tick(level, 1);
            assertFalse(driller.getNavigation().isDone(), "path dropped on tick " + t);
        }
    }
}
