// Stand-in for net.minecraft.world.level.levelgen.feature.ConfiguredFeature (no registry here serves it); only what this project calls.
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/** A feature with its configuration; JSON {"type": feature id, "config": {...}}. */
public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    public static final Codec<ConfiguredFeature<?, ?>> DIRECT_CODEC = Codec.of(ConfiguredFeature::toJson, json -> {
        throw new UnsupportedOperationException("Reading configured features is not part of this host");
    });

    private static JsonObject toJson(ConfiguredFeature<?, ?> feature) {
        JsonObject o = new JsonObject();
        o.addProperty("type", feature.feature().id().toString());
        o.add("config", feature.config().toJson());
        return o;
    }
}
