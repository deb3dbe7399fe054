// Stand-in for net.minecraft.world.level.block.SoundType (no registry here serves it); only what this project calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType WOOD = of(1.0F, 1.0F, "block.wood");
    public static final SoundType GRAVEL = of(1.0F, 1.0F, "block.gravel");
    public static final SoundType GRASS = of(1.0F, 1.0F, "block.grass");
    public static final SoundType STONE = of(1.0F, 1.0F, "block.stone");
    public static final SoundType METAL = of(1.0F, 1.5F, "block.metal");
    public static final SoundType SAND = of(1.0F, 1.0F, "block.sand");
    public static final SoundType SNOW = of(1.0F, 1.0F, "block.snow");
    public static final SoundType NETHERRACK = of(1.0F, 1.0F, "block.netherrack");
    public static final SoundType NYLIUM = of(1.0F, 1.0F, "block.nylium");
    public static final SoundType BASALT = of(1.0F, 1.0F, "block.basalt");
    public static final SoundType SOUL_SAND = of(1.0F, 1.0F, "block.soul_sand");
    public static final SoundType SOUL_SOIL = of(1.0F, 1.0F, "block.soul_soil");
    public static final SoundType ANCIENT_DEBRIS = of(1.0F, 1.0F, "block.ancient_debris");
    public static final SoundType TUFF = of(1.0F, 1.0F, "block.tuff");
    public static final SoundType DRIPSTONE_BLOCK = of(1.0F, 1.0F, "block.dripstone_block");
    public static final SoundType DEEPSLATE = of(1.0F, 1.0F, "block.deepslate");
    public static final SoundType NETHERITE_BLOCK = of(1.0F, 1.0F, "block.netherite_block");
    public static final SoundType VINE = of(1.0F, 1.0F, "block.vine");
    public static final SoundType COBWEB = of(1.0F, 1.0F, "block.cobweb");

    public final float volume;
    public final float pitch;
    /**
     * No getters expose these events here, unlike vanilla's getBreakSound and the like, so callers
     * can read only volume and pitch.
     */
    private final SoundEvent breakSound, stepSound, placeSound, hitSound, fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume; this.pitch = pitch;
        this.breakSound = breakSound; this.stepSound = stepSound; this.placeSound = placeSound; this.hitSound = hitSound; this.fallSound = fallSound;
    }

    private static SoundType of(float volume, float pitch, String prefix) {
        return new SoundType(volume, pitch, ev(prefix + ".break"), ev(prefix + ".step"), ev(prefix + ".place"), ev(prefix + ".hit"), ev(prefix + ".fall"));
    }

    private static SoundEvent ev(String path) { return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(path)); }
}
