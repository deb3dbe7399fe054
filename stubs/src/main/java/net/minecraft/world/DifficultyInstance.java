// Stand-in for net.minecraft.world.DifficultyInstance (no registry here serves it); only what this project calls.
package net.minecraft.world;

public class DifficultyInstance {
}
