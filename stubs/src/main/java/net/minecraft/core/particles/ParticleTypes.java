// Stand-in for net.minecraft.core.particles.ParticleTypes (no registry here serves it); only what this project calls.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** Vanilla particle types, registered in BuiltInRegistries.PARTICLE_TYPE. */
public class ParticleTypes {
    public static final SimpleParticleType POOF = register("poof", false);
    public static final SimpleParticleType SMOKE = register("smoke", false);
    public static final SimpleParticleType LARGE_SMOKE = register("large_smoke", false);
    public static final SimpleParticleType CAMPFIRE_COSY_SMOKE = register("campfire_cosy_smoke", false);
    public static final SimpleParticleType CAMPFIRE_SIGNAL_SMOKE = register("campfire_signal_smoke", false);
    public static final SimpleParticleType HAPPY_VILLAGER = register("happy_villager", false);
    public static final SimpleParticleType ANGRY_VILLAGER = register("angry_villager", false);
    public static final SimpleParticleType SOUL_FIRE_FLAME = register("soul_fire_flame", false);
    public static final SimpleParticleType FLAME = register("flame", false);
    public static final SimpleParticleType SOUL = register("soul", false);
    public static final SimpleParticleType CLOUD = register("cloud", false);
    public static final SimpleParticleType CRIT = register("crit", false);
    public static final SimpleParticleType ENCHANTED_HIT = register("enchanted_hit", false);
    public static final SimpleParticleType ELECTRIC_SPARK = register("electric_spark", false);
    public static final SimpleParticleType END_ROD = register("end_rod", false);
    public static final SimpleParticleType EXPLOSION = register("explosion", false);
    public static final SimpleParticleType EXPLOSION_EMITTER = register("explosion_emitter", false);
    public static final SimpleParticleType HEART = register("heart", false);
    public static final SimpleParticleType WAX_ON = register("wax_on", false);
    public static final SimpleParticleType WAX_OFF = register("wax_off", false);
    public static final SimpleParticleType SCRAPE = register("scrape", false);
    public static final SimpleParticleType FIREWORK = register("firework", false);
    public static final SimpleParticleType LAVA = register("lava", false);
    public static final SimpleParticleType DRIPPING_WATER = register("dripping_water", false);
    public static final SimpleParticleType SPLASH = register("splash", false);
    public static final SimpleParticleType BUBBLE = register("bubble", false);
    public static final SimpleParticleType SMALL_FLAME = register("small_flame", false);
    public static final SimpleParticleType SWEEP_ATTACK = register("sweep_attack", false);
    public static final SimpleParticleType DAMAGE_INDICATOR = register("damage_indicator", false);
    public static final SimpleParticleType ENCHANT = register("enchant", false);
    public static final SimpleParticleType GLOW = register("glow", false);
    public static final SimpleParticleType TOTEM_OF_UNDYING = register("totem_of_undying", false);
    public static final SimpleParticleType WHITE_ASH = register("white_ash", false);
    public static final SimpleParticleType ASH = register("ash", false);
    public static final ParticleType<DustParticleOptions> DUST = Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace("dust"), new ParticleType<DustParticleOptions>(false) { });

    private static SimpleParticleType register(String name, boolean overrideLimiter) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), new SimpleParticleType(overrideLimiter));
    }
}
