package net.nordenor.cci.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Electroshock. Its slowdowns are the attribute modifiers ModEffects adds to it; cog mobs read the
 * effect itself and treat it as a full stun. The caller chooses the category and color.
 */
public class ElectroshockEffect extends MobEffect {
    public ElectroshockEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
