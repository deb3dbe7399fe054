// Stand-in for net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration (no registry here serves it); only what this project calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.google.gson.JsonObject;

public interface FeatureConfiguration {
    /** The configuration as the "config" object of a configured feature. */
    JsonObject toJson();
}
