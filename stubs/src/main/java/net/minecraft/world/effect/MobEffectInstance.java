// Stand-in for net.minecraft.world.effect.MobEffectInstance (no registry here serves it); only what this project calls.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

/** An active effect: its holder, remaining duration (counting down each tick) and amplifier. */
public class MobEffectInstance implements Comparable<MobEffectInstance> {
    public static final int INFINITE_DURATION = -1;
    private final Holder<MobEffect> effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
    }
    public MobEffectInstance(MobEffectInstance other) { this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon); }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean isAmbient() { return ambient; }
    public boolean isVisible() { return visible; }
    public boolean showIcon() { return showIcon; }
    public boolean isInfiniteDuration() { return duration == INFINITE_DURATION; }
    public String getDescriptionId() { return "effect." + effect.unwrapKey().map(k -> k.location().toLanguageKey()).orElse("unknown"); }

    /** Takes over a stronger or longer instance of the same effect; true when something changed. */
    public boolean update(MobEffectInstance other) {
        // Keeps no hidden weaker instance to resume later, as Minecraft does, so a stronger update
        // simply discards the old duration.
        boolean changed = false;
        if (other.amplifier > amplifier) { amplifier = other.amplifier; duration = other.duration; changed = true; }
        else if (other.amplifier == amplifier && isShorterDurationThan(other)) { duration = other.duration; changed = true; }
        if (other.ambient != ambient) { ambient = other.ambient; changed = true; }
        if (other.visible != visible) { visible = other.visible; changed = true; }
        if (other.showIcon != showIcon) { showIcon = other.showIcon; changed = true; }
        return changed;
    }

    private boolean isShorterDurationThan(MobEffectInstance other) {
        return !isInfiniteDuration() && (duration < other.duration || other.isInfiniteDuration());
    }

    /** Counts one tick; applies the effect's tick; false once it has run out. */
    public boolean tick(LivingEntity entity, Runnable onUpdate) {
        if (duration == 0) return false;
        // An infinite effect passes -1 here instead of the entity's tick count as in Minecraft, so
        // infinite poison at amplifier 0 never ticks: 25 >> 0 is 25 and -1 % 25 is -1.
        if (effect.value().shouldApplyEffectTickThisTick(duration, amplifier) && !effect.value().applyEffectTick(entity, amplifier)) return false;
        if (!isInfiniteDuration()) duration--;
        return duration != 0;
    }

    public void onEffectStarted(LivingEntity entity) { effect.value().onEffectStarted(entity, amplifier); }

    @Override public int compareTo(MobEffectInstance o) { return Integer.compare(duration, o.duration); }
    @Override public String toString() { return getDescriptionId() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
