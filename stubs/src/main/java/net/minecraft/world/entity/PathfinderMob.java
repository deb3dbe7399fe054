// Stand-in for net.minecraft.world.entity.PathfinderMob (no registry here serves it); only what this project calls.
package net.minecraft.world.entity;

public class PathfinderMob {
}
