// Stand-in for net.minecraft.tags.FluidTags (no registry here serves it); only what this project calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> WATER = bind("water");
    public static final TagKey<Fluid> LAVA = bind("lava");

    private FluidTags() {}

    private static TagKey<Fluid> bind(String name) { return TagKey.create(Registries.FLUID, ResourceLocation.withDefaultNamespace(name)); }
}
