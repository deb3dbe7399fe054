/*
 * Contract for mobs that can take an item from a living target and animate doing so.
 */
package net.nordenor.cci.entity.ai;

import net.minecraft.world.entity.LivingEntity;

public interface ItemStealingMob {

    boolean hasStolenItem();

    void startStealAnimation();

    boolean stealFromTarget(LivingEntity target);
}
