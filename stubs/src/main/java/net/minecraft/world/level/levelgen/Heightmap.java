// Stand-in for net.minecraft.world.level.levelgen.Heightmap (no registry here serves it); only what this project calls.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    /**
     * Leaves are matched by an id ending in _leaves; Minecraft tests for a LeavesBlock instance.
     */
    private static boolean leaves(BlockState s) {
        var id = BuiltInRegistries.BLOCK.getKey(s.getBlock());
        return id != null && id.getPath().endsWith("_leaves");
    }

    public enum Types {
        WORLD_SURFACE_WG(s -> !s.isAir()),
        WORLD_SURFACE(s -> !s.isAir()),
        OCEAN_FLOOR_WG(BlockState::blocksMotion),
        OCEAN_FLOOR(BlockState::blocksMotion),
        MOTION_BLOCKING(s -> s.blocksMotion() || !s.getFluidState().isEmpty()),
        MOTION_BLOCKING_NO_LEAVES(s -> (s.blocksMotion() || !s.getFluidState().isEmpty()) && !leaves(s));

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) { this.isOpaque = isOpaque; }
    }
}
