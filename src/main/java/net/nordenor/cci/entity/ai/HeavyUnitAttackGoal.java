/*
 * Drives a heavy unit against its living target each tick. Without line of sight, or beyond 25
 * blocks, it chases; otherwise it starts a ram, closes in, or holds position while firing cannon
 * and pistol chosen by distance band. The goal runs only while the unit is not electroshocked and
 * the target is alive, and it claims movement and looking. seeTime gates both ramming and
 * shooting.
 */
package net.nordenor.cci.entity.ai;

import java.util.EnumSet;

import net.nordenor.cci.entity.mob.HeavyUnitEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class HeavyUnitAttackGoal extends Goal {

    private final HeavyUnitEntity tank;
    private final double moveSpeed;

    /**
     * Consecutive ticks with line of sight to the target; zeroed when sight is lost and when the
     * goal stops.
     */
    private int seeTime;

    public HeavyUnitAttackGoal(HeavyUnitEntity tank, double moveSpeed) {
        this.tank = tank;
        this.moveSpeed = moveSpeed;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.tank.getTarget();
        return !this.tank.isCogElectroshocked() && target != null && target.isAlive();
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = this.tank.getTarget();
        return !this.tank.isCogElectroshocked() && target != null && target.isAlive();
    }

    @Override
    public void stop() {
        this.seeTime = 0;
        this.tank.getNavigation().stop();
    }

    @Override
    public void tick() {
        if (this.tank.isCogElectroshocked()) {
            this.tank.getNavigation().stop();
            return;
        }

        LivingEntity target = this.tank.getTarget();
        if (target == null) {
            return;
        }

        double distanceSqr = this.tank.distanceToSqr(target);

        boolean canSee = this.tank.getSensing().hasLineOfSight(target);

        if (canSee) {
            this.seeTime++;
        } else {
            this.seeTime = 0;
        }

        this.tank.getLookControl().setLookAt(target, 30.0F, 30.0F);

        // Squared distances, compared with distanceToSqr without a square root: 100, 400, 625, 36
        // and 16 are 10, 20, 25, 6 and 4 blocks.
        double closePistolRangeSqr = 100.0;
        double mixedRangeSqr = 400.0;
        double cannonRangeSqr = 625.0;
        double ramStartRangeSqr = 36.0;
        double ramMinRangeSqr = HeavyUnitEntity.RAM_MIN_START_RANGE * HeavyUnitEntity.RAM_MIN_START_RANGE;

        double emergencyCannonRangeSqr = 16.0;

        // Cannon cannot be used if there is no line of sight
        if (!canSee) {
            this.tank.getNavigation().moveTo(target, this.moveSpeed);
            return;
        }

        if (distanceSqr > cannonRangeSqr) {
            // Too far from a player, need to get closer
            this.tank.getNavigation().moveTo(target, this.moveSpeed);
            return;
        }

        // While a ram runs, navigation is halted every tick and nothing is fired.
        if (this.tank.isRamming()) {
            this.tank.getNavigation().stop();
            return;
        }

        boolean canStartRam = distanceSqr <= ramStartRangeSqr
                && distanceSqr >= ramMinRangeSqr
                && this.seeTime >= HeavyUnitEntity.RAM_REQUIRED_SEE_TICKS
                && this.tank.isTargetInFrontForRam(target);

        // The ram is attempted only when every condition above holds; if tryStartRam returns false
        // the tick falls through to moving and firing.
        if (canStartRam && this.tank.tryStartRam(target)) {
            this.tank.getNavigation().stop();
            return;
        }

        // Between 6 and 25 blocks the unit stands still and shoots; inside 6 blocks it keeps
        // approaching.
        if (distanceSqr <= ramStartRangeSqr) {
            // Inside ram range: keep closing in
            this.tank.getNavigation().moveTo(target, this.moveSpeed);
        } else {
            this.tank.getNavigation().stop();
        }

        // Firing waits for five ticks of unbroken sight.
        if (this.seeTime < 5) {
            return;
        }

        boolean aggressive = this.tank.isAggressiveLowHealth();

        if (distanceSqr > mixedRangeSqr) {
            this.tank.tryShootCannonBall(target);
        } else if (distanceSqr > closePistolRangeSqr) {
            // In the 10 to 20 block band the pistol is tried only when the cannon call returns
            // false.
            if (!this.tank.tryShootCannonBall(target)) {
                this.tank.tryShootPistol(target);
            }
        } else {
            // Close in at low health and beyond 4 blocks, a one-in-three roll adds a cannon
            // attempt; the pistol is tried either way.
            if (aggressive && distanceSqr > emergencyCannonRangeSqr && this.tank.getRandom().nextInt(3) == 0) {
                this.tank.tryShootCannonBall(target);
            }
            this.tank.tryShootPistol(target);
        }
    }
}
