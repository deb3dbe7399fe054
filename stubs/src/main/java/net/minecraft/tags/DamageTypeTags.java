// Stand-in for net.minecraft.tags.DamageTypeTags (no registry here serves it); only what this project calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> IS_PROJECTILE = bind("is_projectile");

    private DamageTypeTags() {}

    private static TagKey<DamageType> bind(String name) { return TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name)); }
}
