// Stand-in for net.minecraft.world.phys.AABB (no registry here serves it); only what this project calls.
package net.minecraft.world.phys;

public class AABB {
}
