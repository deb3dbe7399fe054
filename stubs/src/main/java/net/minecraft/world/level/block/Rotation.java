// Stand-in for net.minecraft.world.level.block.Rotation (no registry here serves it); only what this project calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    /** Turns a horizontal direction clockwise (seen from above) by this rotation; UP and DOWN stay. */
    public Direction rotate(Direction d) {
        if (d == Direction.UP || d == Direction.DOWN) return d;
        Direction[] cw = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
        int i = java.util.Arrays.asList(cw).indexOf(d);
        return cw[(i + ordinal()) % 4];
    }
}
