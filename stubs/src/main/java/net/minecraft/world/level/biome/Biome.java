// Stand-in for net.minecraft.world.level.biome.Biome (no registry here serves it); only what this project calls.
package net.minecraft.world.level.biome;

public class Biome {
}
