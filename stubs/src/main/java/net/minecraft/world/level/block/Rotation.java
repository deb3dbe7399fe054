// Stand-in for net.minecraft.world.level.block.Rotation (no registry here serves it); only what this project calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    /** Turns a horizontal direction clockwise (seen from above) by this rotation; UP and DOWN stay. */
    public Direction rotate(Direction d) {
        if (d == Direction.UP || d == Direction.DOWN) return d;
        Direction[] cw = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
        int i = java.util.Arrays.asList(cw).indexOf(d);
        return cw[(i + ordinal()) % 4];
    }

    public int rotate(int value, int max) {
        return switch (this) {
            case CLOCKWISE_90 -> (value + max / 4) % max;
            case CLOCKWISE_180 -> (value + max / 2) % max;
            case COUNTERCLOCKWISE_90 -> (value + max * 3 / 4) % max;
            default -> value;
        };
    }

    public static Rotation getRandom(RandomSource random) { return values()[random.nextInt(4)]; }
}
