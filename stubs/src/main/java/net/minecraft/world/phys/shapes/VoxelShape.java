// Stand-in for net.minecraft.world.phys.shapes.VoxelShape (no registry here serves it); only what this project calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

/** A union of boxes in block-local coordinates (0..1 for a full block). */
public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public boolean isEmpty() { return boxes.isEmpty(); }
    public List<AABB> toAabbs() { return boxes; }
    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB b = boxes.get(0);
        for (AABB o : boxes) b = b.minmax(o);
        return b;
    }
    public VoxelShape move(double dx, double dy, double dz) {
        List<AABB> l = new ArrayList<>();
        for (AABB b : boxes) l.add(b.move(dx, dy, dz));
        return new VoxelShape(l);
    }
    @Override public String toString() { return "VoxelShape" + boxes; }
}
