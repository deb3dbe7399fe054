// Stand-in for net.minecraft.world.entity.SpawnPlacementTypes (no registry here serves it); only what this project calls.
package net.minecraft.world.entity;

public interface SpawnPlacementTypes {
}
