// Stand-in for net.minecraft.world.flag.FeatureFlag (no registry here serves it); only what this project calls.
package net.minecraft.world.flag;

import net.minecraft.resources.ResourceLocation;

/** One named feature flag. */
public record FeatureFlag(ResourceLocation name, int index) {
}
