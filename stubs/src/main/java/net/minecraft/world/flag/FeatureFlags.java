// Stand-in for net.minecraft.world.flag.FeatureFlags (no registry here serves it); only what this project calls.
package net.minecraft.world.flag;

import net.minecraft.resources.ResourceLocation;

public class FeatureFlags {
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry();
    public static final FeatureFlag VANILLA = REGISTRY.create(ResourceLocation.withDefaultNamespace("vanilla"));
    public static final FeatureFlag BUNDLE = REGISTRY.create(ResourceLocation.withDefaultNamespace("bundle"));
    public static final FeatureFlag TRADE_REBALANCE = REGISTRY.create(ResourceLocation.withDefaultNamespace("trade_rebalance"));
    public static final FeatureFlagSet VANILLA_SET = FeatureFlagSet.of(VANILLA);
    public static final FeatureFlagSet DEFAULT_FLAGS = VANILLA_SET;
}
