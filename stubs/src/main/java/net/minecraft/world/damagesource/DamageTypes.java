// Stand-in for net.minecraft.world.damagesource.DamageTypes (no registry here serves it); only what this project calls.
package net.minecraft.world.damagesource;

import java.util.Map;
import java.util.Set;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Vanilla damage type keys, and the vanilla damage type tags that the stand-in answers for. */
public interface DamageTypes {
    /**
     * The VANILLA_TAGS table below is fixed in code: it holds nine tags, keyed by path alone,
     * whose members are only keys declared here, whereas Minecraft loads damage type tags from
     * data packs, which can add tags and members.
     */
    ResourceKey<DamageType> IN_FIRE = key("in_fire");
    ResourceKey<DamageType> ON_FIRE = key("on_fire");
    ResourceKey<DamageType> LAVA = key("lava");
    ResourceKey<DamageType> IN_WALL = key("in_wall");
    ResourceKey<DamageType> DROWN = key("drown");
    ResourceKey<DamageType> FALL = key("fall");
    ResourceKey<DamageType> FELL_OUT_OF_WORLD = key("out_of_world");
    ResourceKey<DamageType> GENERIC = key("generic");
    ResourceKey<DamageType> GENERIC_KILL = key("generic_kill");
    ResourceKey<DamageType> MAGIC = key("magic");
    ResourceKey<DamageType> INDIRECT_MAGIC = key("indirect_magic");
    ResourceKey<DamageType> WITHER = key("wither");
    ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    ResourceKey<DamageType> ARROW = key("arrow");
    ResourceKey<DamageType> TRIDENT = key("trident");
    ResourceKey<DamageType> MOB_PROJECTILE = key("mob_projectile");
    ResourceKey<DamageType> FIREBALL = key("fireball");
    ResourceKey<DamageType> THROWN = key("thrown");
    ResourceKey<DamageType> EXPLOSION = key("explosion");
    ResourceKey<DamageType> PLAYER_EXPLOSION = key("player_explosion");
    ResourceKey<DamageType> THORNS = key("thorns");
    ResourceKey<DamageType> STARVE = key("starve");
    ResourceKey<DamageType> CACTUS = key("cactus");

    /** Vanilla tag id (path) to member type keys. */
    Map<String, Set<ResourceKey<DamageType>>> VANILLA_TAGS = Map.of(
            "is_projectile", Set.of(ARROW, TRIDENT, MOB_PROJECTILE, FIREBALL, THROWN),
            "is_explosion", Set.of(EXPLOSION, PLAYER_EXPLOSION),
            "is_fire", Set.of(IN_FIRE, ON_FIRE, LAVA, FIREBALL),
            "is_fall", Set.of(FALL),
            "is_drowning", Set.of(DROWN),
            "bypasses_armor", Set.of(IN_WALL, DROWN, FALL, FELL_OUT_OF_WORLD, GENERIC, GENERIC_KILL, MAGIC, INDIRECT_MAGIC, WITHER, STARVE),
            "bypasses_shield", Set.of(ON_FIRE, IN_WALL, DROWN, FALL, FELL_OUT_OF_WORLD, GENERIC_KILL, MAGIC, INDIRECT_MAGIC, WITHER, STARVE, CACTUS),
            "bypasses_invulnerability", Set.of(FELL_OUT_OF_WORLD, GENERIC_KILL),
            "no_knockback", Set.of(EXPLOSION, PLAYER_EXPLOSION, IN_FIRE, ON_FIRE, LAVA, IN_WALL, DROWN, FALL, STARVE, WITHER, MAGIC, INDIRECT_MAGIC, GENERIC, GENERIC_KILL, THORNS, CACTUS));

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
    }
}
