// Stand-in for net.minecraft.tags.EntityTypeTags (no registry here serves it); only what this project calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class EntityTypeTags {
    public static final TagKey<EntityType<?>> SKELETONS = bind("skeletons");
    public static final TagKey<EntityType<?>> RAIDERS = bind("raiders");
    public static final TagKey<EntityType<?>> UNDEAD = bind("undead");
    public static final TagKey<EntityType<?>> ARTHROPOD = bind("arthropod");
    public static final TagKey<EntityType<?>> ILLAGER = bind("illager");
    public static final TagKey<EntityType<?>> AQUATIC = bind("aquatic");
    public static final TagKey<EntityType<?>> ARROWS = bind("arrows");
    public static final TagKey<EntityType<?>> IMPACT_PROJECTILES = bind("impact_projectiles");
    public static final TagKey<EntityType<?>> FALL_DAMAGE_IMMUNE = bind("fall_damage_immune");

    private EntityTypeTags() {}

    private static TagKey<EntityType<?>> bind(String name) { return TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name)); }

    public static TagKey<EntityType<?>> create(ResourceLocation id) { return TagKey.create(Registries.ENTITY_TYPE, id); }
}
