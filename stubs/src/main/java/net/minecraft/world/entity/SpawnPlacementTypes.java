// Stand-in for net.minecraft.world.entity.SpawnPlacementTypes (no registry here serves it); only what this project calls.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public interface SpawnPlacementTypes {
    /** Solid block below, room (no solid block, no fluid) at the position and above it. */
    SpawnPlacementType ON_GROUND = (level, pos, type) -> {
        BlockState below = level.getBlockState(pos.below());
        return below.blocksMotion() && isEmpty(level, pos) && isEmpty(level, pos.above());
    };

    private static boolean isEmpty(LevelReader level, BlockPos pos) {
        BlockState s = level.getBlockState(pos);
        return !s.blocksMotion() && s.getFluidState().isEmpty();
    }
}
