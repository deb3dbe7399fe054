// Stand-in for net.minecraft.world.phys.shapes.VoxelShape (no registry here serves it); only what this project calls.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
}
