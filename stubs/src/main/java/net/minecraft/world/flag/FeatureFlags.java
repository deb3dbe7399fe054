// Stand-in for net.minecraft.world.flag.FeatureFlags (no registry here serves it); only what this project calls.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry();
}
