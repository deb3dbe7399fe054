package net.nordenor.cci.entity.ai;

import net.minecraft.world.entity.LivingEntity;

/**
 * Lets a mob expose its swing state to TimedMeleeAttackGoal and react to landed hits.
 */
public interface TimedMeleeAttacker {

    void setAttacking(boolean attacking);

    boolean isAttacking();

    default void onSuccessfulMeleeHit(LivingEntity target) {
    }

}
