/*
 * Drives the steal while the drone carries nothing and its target is alive and holding an item.
 * The drone paths toward the target until it is within 7 blocks, then stops and counts ticks while
 * it has line of sight. Tick 1 starts the animation and plays a sound, tick 5 calls
 * stealFromTarget, and tick 20 resets the count. Losing range or sight also resets the count. The
 * goal ends once hasStolenItem turns true or both of the target's hands are empty.
 */
package net.nordenor.cci.entity.ai;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Goal for a drone to approach its target and steal an item from hand/offhand.
 * Triggers the steal animation, then grabs the item a few ticks later.
 */
public class AssistantDroneStealItemGoal<T extends PathfinderMob & ItemStealingMob> extends Goal {

    private static final double STEAL_RANGE = 7.0D;
    /**
     * Compared against squared distance to avoid a square root: 7 blocks becomes 49.
     */
    private static final double STEAL_RANGE_SQR = STEAL_RANGE * STEAL_RANGE;
    private static final int STEAL_ANIMATION_TIME = 20;
    private static final int STEAL_GRAB_TICK = 5;

    private final T drone;
    private final double speedModifier;

    private LivingEntity target;
    private int chargeTicks;

    public AssistantDroneStealItemGoal(T drone, double speedModifier) {
        this.drone = drone;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Don't attempt if already carrying a stolen item
        if (drone.hasStolenItem()) {
            return false;
        }

        LivingEntity potentialTarget = drone.getTarget();
        if (potentialTarget == null || !potentialTarget.isAlive()) {
            return false;
        }

        // Only targets holding an item in either hand
        if (potentialTarget.getMainHandItem().isEmpty() && potentialTarget.getOffhandItem().isEmpty()) {
            return false;
        }

        this.target = potentialTarget;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        // Re-checks the target's hands while running, so if both become empty the goal stops
        // before the grab.
        return target != null && target.isAlive() && !drone.hasStolenItem()
                && (!target.getMainHandItem().isEmpty() || !target.getOffhandItem().isEmpty());
    }

    @Override
    public void start() {
        this.chargeTicks = 0;
    }

    @Override
    public void stop() {
        this.target = null;
        this.chargeTicks = 0;
        drone.getNavigation().stop();
    }

    @Override
    public void tick() {
        if (target == null) return;

        drone.getLookControl().setLookAt(target, 30.0F, 30.0F);

        double distSqr = drone.distanceToSqr(target);
        if (distSqr > STEAL_RANGE_SQR) {
            chargeTicks = 0;
            drone.getNavigation().moveTo(target, speedModifier);
            return;
        }

        drone.getNavigation().stop();

        // Losing sight resets the count, so when sight returns the animation and the 5-tick windup
        // start over.
        if (!drone.hasLineOfSight(target)) {
            chargeTicks = 0;
            return;
        }

        chargeTicks++;

        // Start animation
        if (chargeTicks == 1) {
            drone.startStealAnimation();
            drone.level().playSound(null, drone.blockPosition(),
                    SoundEvents.BEACON_AMBIENT, SoundSource.HOSTILE, 2.0F, 1.5F);
        }

        // Grab item at tick 5
        if (chargeTicks == STEAL_GRAB_TICK) {
            drone.stealFromTarget(target);
        }

        // Reset after full animation
        if (chargeTicks >= STEAL_ANIMATION_TIME) {
            chargeTicks = 0;
        }
    }
}
