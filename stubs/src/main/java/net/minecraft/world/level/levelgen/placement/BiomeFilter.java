// Stand-in for net.minecraft.world.level.levelgen.placement.BiomeFilter (no registry here serves it); only what this project calls.
package net.minecraft.world.level.levelgen.placement;

public class BiomeFilter extends PlacementModifier {
    private static final BiomeFilter INSTANCE = new BiomeFilter();

    public static BiomeFilter biome() { return INSTANCE; }

    @Override protected String typeId() { return "minecraft:biome"; }
}
