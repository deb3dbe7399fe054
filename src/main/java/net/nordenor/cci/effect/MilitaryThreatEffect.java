/*
 * Status effect type with no behaviour of its own; the caller supplies the category and colour.
 */
package net.nordenor.cci.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class MilitaryThreatEffect extends MobEffect {
    public MilitaryThreatEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
