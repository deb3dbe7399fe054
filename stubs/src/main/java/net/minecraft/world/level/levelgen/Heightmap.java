// Stand-in for net.minecraft.world.level.levelgen.Heightmap (no registry here serves it); only what this project calls.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
    }
}
