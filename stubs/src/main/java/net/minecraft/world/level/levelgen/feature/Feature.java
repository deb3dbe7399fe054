// Stand-in for net.minecraft.world.level.levelgen.feature.Feature (no registry here serves it); only what this project calls.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

/** A kind of world feature, named by its id (placing it in a world is not rebuilt here). */
public class Feature<FC extends FeatureConfiguration> {
    public static final Feature<OreConfiguration> ORE = new Feature<>(ResourceLocation.withDefaultNamespace("ore"));

    private final ResourceLocation id;

    public Feature(ResourceLocation id) { this.id = id; }

    public ResourceLocation id() { return id; }

    @Override public String toString() { return "Feature[" + id + "]"; }
}
