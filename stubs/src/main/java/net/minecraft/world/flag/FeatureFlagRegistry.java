// Stand-in for net.minecraft.world.flag.FeatureFlagRegistry (no registry here serves it); only what this project calls.
package net.minecraft.world.flag;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class FeatureFlagRegistry {
    private final Map<ResourceLocation, FeatureFlag> names = new LinkedHashMap<>();

    public FeatureFlagSet allFlags() { return FeatureFlagSet.of(names.values().toArray(FeatureFlag[]::new)); }

}
