// Stand-in for net.minecraft.world.phys.shapes.Shapes (no registry here serves it); only what this project calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    private Shapes() {}

    public static VoxelShape empty() { return EMPTY; }
    public static VoxelShape block() { return BLOCK; }
    /**
     * Flat boxes stay one-box shapes here; Minecraft returns the empty shape when any side is
     * under 1.0E-7.
     */
    public static VoxelShape create(AABB b) { return new VoxelShape(List.of(b)); }
    public static VoxelShape create(double x1, double y1, double z1, double x2, double y2, double z2) { return create(new AABB(x1, y1, z1, x2, y2, z2)); }
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 > x2 || y1 > y2 || z1 > z2) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        if (x1 == x2 || y1 == y2 || z1 == z2) return EMPTY;
        return create(x1, y1, z1, x2, y2, z2);
    }
}
