// Stand-in for net.minecraft.world.level.block.Mirror (no registry here serves it); only what this project calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    public Rotation getRotation(Direction d) {
        boolean alongX = d == Direction.EAST || d == Direction.WEST;
        if (this == FRONT_BACK && alongX) return Rotation.CLOCKWISE_180;
        if (this == LEFT_RIGHT && (d == Direction.NORTH || d == Direction.SOUTH)) return Rotation.CLOCKWISE_180;
        return Rotation.NONE;
    }
}
