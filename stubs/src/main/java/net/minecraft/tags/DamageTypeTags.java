// Stand-in for net.minecraft.tags.DamageTypeTags (no registry here serves it); only what this project calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> IS_PROJECTILE = bind("is_projectile");
    public static final TagKey<DamageType> IS_EXPLOSION = bind("is_explosion");
    public static final TagKey<DamageType> IS_FIRE = bind("is_fire");
    public static final TagKey<DamageType> IS_FALL = bind("is_fall");
    public static final TagKey<DamageType> IS_DROWNING = bind("is_drowning");
    public static final TagKey<DamageType> IS_LIGHTNING = bind("is_lightning");
    public static final TagKey<DamageType> IS_FREEZING = bind("is_freezing");
    public static final TagKey<DamageType> BYPASSES_ARMOR = bind("bypasses_armor");
    public static final TagKey<DamageType> BYPASSES_SHIELD = bind("bypasses_shield");
    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = bind("bypasses_invulnerability");
    public static final TagKey<DamageType> BYPASSES_COOLDOWN = bind("bypasses_cooldown");
    public static final TagKey<DamageType> BYPASSES_EFFECTS = bind("bypasses_effects");
    public static final TagKey<DamageType> BYPASSES_RESISTANCE = bind("bypasses_resistance");
    public static final TagKey<DamageType> BYPASSES_ENCHANTMENTS = bind("bypasses_enchantments");
    public static final TagKey<DamageType> NO_KNOCKBACK = bind("no_knockback");
    public static final TagKey<DamageType> NO_ANGER = bind("no_anger");
    public static final TagKey<DamageType> IS_PLAYER_ATTACK = bind("is_player_attack");
    public static final TagKey<DamageType> WITCH_RESISTANT_TO = bind("witch_resistant_to");

    private DamageTypeTags() {}

    private static TagKey<DamageType> bind(String name) { return TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name)); }
}
