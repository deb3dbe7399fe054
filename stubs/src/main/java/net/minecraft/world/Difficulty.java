// Stand-in for net.minecraft.world.Difficulty (no registry here serves it); only what this project calls.
package net.minecraft.world;

public enum Difficulty {
}
