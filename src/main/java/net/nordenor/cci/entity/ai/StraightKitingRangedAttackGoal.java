/*
 * Moves a ranged mob so it keeps its target inside a distance band, and fires on a random
 * cooldown. Each tick, tick() turns the mob toward the target and picks one movement. It paths in
 * when the target is unseen or beyond the preferred distance, backs straight away when the target
 * is inside the minimum distance, and stands still in between. A shot fires separately whenever
 * the target is seen, within attack range and off cooldown.
 */
package net.nordenor.cci.entity.ai;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class StraightKitingRangedAttackGoal<T extends PathfinderMob & RangedAttackMob> extends Goal {

    private final T mob;
    private final double speedModifier;
    /**
     * Distances are stored squared so they compare directly with distanceToSqr; attackDistance is
     * also kept unsquared to scale shot velocity.
     */
    private final float minDistanceSq;
    private final float preferredDistanceSq;
    private final float attackDistance;
    private final float attackDistanceSq;
    protected int minAttackInterval;
    protected int maxAttackInterval;

    /**
     * Ticks left before the next shot. stop() resets it to zero, so a restarted goal can fire on
     * its first eligible tick.
     */
    private int attackCooldown = 0;

    public StraightKitingRangedAttackGoal(
            T mob,
            double speedModifier,
            float minDistance,
            float preferredDistance,
            float attackDistance,
            int minAttackInterval,
            int maxAttackInterval
    ) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.minDistanceSq = minDistance * minDistance;
        this.preferredDistanceSq = preferredDistance * preferredDistance;
        this.attackDistance = attackDistance;
        this.attackDistanceSq = attackDistance * attackDistance;
        this.minAttackInterval = minAttackInterval;
        this.maxAttackInterval = maxAttackInterval;

        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = this.mob.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public void stop() {
        this.mob.getNavigation().stop();
        this.mob.getMoveControl().strafe(0.0F, 0.0F);
        this.attackCooldown = 0;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        LivingEntity target = this.mob.getTarget();
        if (target == null || !target.isAlive()) {
            this.mob.getNavigation().stop();
            this.mob.getMoveControl().strafe(0.0F, 0.0F);
            return;
        }

        double distSq = this.mob.distanceToSqr(target.getX(), target.getY(), target.getZ());
        boolean canSee = this.mob.getSensing().hasLineOfSight(target);

        this.mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        // Body and yaw snap to the head rotation so the facing-relative strafe below moves
        // straight toward or away from the target.
        this.mob.setYRot(this.mob.getYHeadRot());
        this.mob.setYBodyRot(this.mob.getYHeadRot());

        if (!canSee) {
            this.mob.getMoveControl().strafe(0.0F, 0.0F);
            this.mob.getNavigation().moveTo(target, this.speedModifier);
        } else if (distSq < this.minDistanceSq) {
            this.mob.getNavigation().stop();

            // Backs off at three times the speed modifier, e.g. 1.0 gives strafe -3.0, where a
            // negative forward value moves backward.
            float retreatSpeed = (float) (this.speedModifier * 3.0D);
            this.mob.getMoveControl().strafe(-retreatSpeed, 0.0F);
        } else if (distSq > this.preferredDistanceSq) {
            this.mob.getMoveControl().strafe(0.0F, 0.0F);
            this.mob.getNavigation().moveTo(target, this.speedModifier);
        } else {
            this.mob.getNavigation().stop();
            this.mob.getMoveControl().strafe(0.0F, 0.0F);
        }

        if (this.attackCooldown > 0) {
            this.attackCooldown--;
        }

        if (canSee && distSq <= this.attackDistanceSq && this.attackCooldown <= 0) {
            float distance = (float) Math.sqrt(distSq);
            // Velocity scales with range: distance 8 with attackDistance 16 gives 0.5, while
            // distance 1 gives 0.0625, which is clamped up to 0.1.
            float velocity = Mth.clamp(distance / this.attackDistance, 0.1F, 1.0F);

            this.mob.performRangedAttack(target, velocity);

            // Draws from minAttackInterval to maxAttackInterval inclusive, e.g. 20 and 40 give
            // 20..40 ticks. The max must not be below the min, because nextInt needs a positive
            // bound.
            this.attackCooldown = this.mob.getRandom().nextInt(this.maxAttackInterval - this.minAttackInterval + 1)
                    + this.minAttackInterval;
        }
    }
}
