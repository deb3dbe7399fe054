/*
 * Moves a drone that holds a stolen item away from its target. It starts only while the drone
 * carries the item and has a target, and continues only while that target is alive. Each update
 * picks a point 8 blocks away horizontally and 1.5 to 3 blocks higher. That point goes straight to
 * the move control rather than to path navigation.
 */
package net.nordenor.cci.entity.ai;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Flee behavior for an item-stealing drone once it has stolen an item.
 */
public class AssistantDroneFleeWithItemGoal<T extends PathfinderMob & ItemStealingMob> extends Goal {

    private static final double MIN_DISTANCE = 10.0D;
    private static final double MIN_DISTANCE_SQR = MIN_DISTANCE * MIN_DISTANCE;

    private final T drone;
    private final double speedModifier;

    public AssistantDroneFleeWithItemGoal(T drone, double speedModifier) {
        this.drone = drone;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return drone.hasStolenItem() && drone.getTarget() != null;
    }

    @Override
    public boolean canContinueToUse() {
        return drone.hasStolenItem() && drone.getTarget() != null && drone.getTarget().isAlive();
    }

    @Override
    public void tick() {
        LivingEntity target = drone.getTarget();
        if (target == null) return;

        double distSqr = drone.distanceToSqr(target);
        // Re-aims only when the target is within 10 blocks or no wanted position is pending. At 12
        // blocks with a pending move, the drone keeps its current heading.
        if (distSqr >= MIN_DISTANCE_SQR && drone.getMoveControl().hasWanted()) {
            return;
        }

        Vec3 away = drone.position().subtract(target.position()).normalize();
        // When drone and target share a position, the difference normalizes to a zero vector, so a
        // random, slightly upward direction is used instead.
        if (away.lengthSqr() < 0.01D) {
            away = new Vec3(Mth.nextDouble(drone.getRandom(), -1.0D, 1.0D), 0.2D,
                    Mth.nextDouble(drone.getRandom(), -1.0D, 1.0D)).normalize();
        }

        double fleeDistance = 8.0D;
        double targetX = drone.getX() + away.x * fleeDistance;
        double targetY = drone.getY() + 1.5D + drone.getRandom().nextDouble() * 1.5D;
        double targetZ = drone.getZ() + away.z * fleeDistance;

        drone.getMoveControl().setWantedPosition(targetX, targetY, targetZ, speedModifier);
    }
}
