// Stand-in for net.minecraft.world.flag.FeatureFlagSet (no registry here serves it); only what this project calls.
package net.minecraft.world.flag;

import java.util.Arrays;
import java.util.Set;
import java.util.HashSet;

public final class FeatureFlagSet {
    private final Set<FeatureFlag> flags;

    private FeatureFlagSet(Set<FeatureFlag> flags) { this.flags = Set.copyOf(flags); }

    public static FeatureFlagSet of(FeatureFlag... flags) { return new FeatureFlagSet(new HashSet<>(Arrays.asList(flags))); }

    @Override public boolean equals(Object o) { return o instanceof FeatureFlagSet s && s.flags.equals(flags); }
    @Override public int hashCode() { return flags.hashCode(); }
}
