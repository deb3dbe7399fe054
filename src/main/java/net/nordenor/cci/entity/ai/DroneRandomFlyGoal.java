/*
 * Idle wandering goal for flying mobs: while there is no target, each canUse poll has a
 * 1-in-interval chance to pick a point within the horizontal and vertical radii. The point is
 * raised to at least minGroundClearance above the first solid block found beneath it, optionally
 * capped above that floor, and accepted only if the mob's bounding box fits there; up to 12
 * samples are tried. start hands the point to the move control, and the goal runs on while the
 * move control still has a wanted position and no target appears. It claims the MOVE flag.
 */
package net.nordenor.cci.entity.ai;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class DroneRandomFlyGoal extends Goal {

    private final Mob mob;

    private final double speedModifier;
    private final int interval;

    private final int horizontalRadius;
    private final int verticalRadius;

    private final double minGroundClearance;
    /**
     * A value ≤ 0 disables the height cap; the shorter constructor passes -1.
     */
    private final double maxIdleGroundClearance;

    private double wantedX;
    private double wantedY;
    private double wantedZ;

    public DroneRandomFlyGoal(
            Mob mob,
            double speedModifier,
            int interval,
            int horizontalRadius,
            int verticalRadius,
            double minGroundClearance
    ) {
        this(mob, speedModifier, interval, horizontalRadius, verticalRadius, minGroundClearance, -1.0D);
    }

    public DroneRandomFlyGoal(
            Mob mob,
            double speedModifier,
            int interval,
            int horizontalRadius,
            int verticalRadius,
            double minGroundClearance,
            double maxIdleGroundClearance
    ) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.interval = interval;
        this.horizontalRadius = horizontalRadius;
        this.verticalRadius = verticalRadius;
        this.minGroundClearance = minGroundClearance;
        this.maxIdleGroundClearance = maxIdleGroundClearance;

        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {

        if (this.mob.getTarget() != null) {
            return false;
        }

        // The interval must be positive for nextInt; for example, 120 gives a 1-in-120 chance per
        // poll.
        if (this.mob.getRandom().nextInt(this.interval) != 0) {
            return false;
        }

        Vec3 pos = this.findPosition();

        if (pos == null) {
            return false;
        }

        this.wantedX = pos.x;
        this.wantedY = pos.y;
        this.wantedZ = pos.z;

        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return this.mob.getTarget() == null
                && this.mob.getMoveControl().hasWanted();
    }

    @Override
    public void start() {
        this.mob.getMoveControl().setWantedPosition(
                this.wantedX,
                this.wantedY,
                this.wantedZ,
                this.speedModifier
        );
    }

    private Vec3 findPosition() {

        for (int i = 0; i < 12; i++) {

            double x = this.mob.getX()
                    + Mth.nextDouble(this.mob.getRandom(), -this.horizontalRadius, this.horizontalRadius);

            double y = this.mob.getY()
                    + Mth.nextDouble(this.mob.getRandom(), -this.verticalRadius, this.verticalRadius);

            double z = this.mob.getZ()
                    + Mth.nextDouble(this.mob.getRandom(), -this.horizontalRadius, this.horizontalRadius);

            // The ground search starts at the mob's current height at the sampled x/z, not at the
            // sampled y.
            BlockPos groundOrigin = BlockPos.containing(x, this.mob.getY(), z);

            double minY = this.getSafeMinimumY(groundOrigin);
            double safeY = Math.max(y, minY);

            if (this.maxIdleGroundClearance > 0.0D) {
                // Example: solid block at Y 63 with clearance 2 gives minY 66; a cap of 4 gives
                // maxY 70, so a sampled 75 becomes 70.
                double maxY = minY + this.maxIdleGroundClearance;
                safeY = Mth.clamp(safeY, minY, maxY);
            }

            Vec3 offset = new Vec3(
                    x - this.mob.getX(),
                    safeY - this.mob.getY(),
                    z - this.mob.getZ()
            );

            // Only the bounding box at the destination is tested, not the path leading to it.
            if (this.mob.level().noCollision(this.mob, this.mob.getBoundingBox().move(offset))) {
                return new Vec3(x, safeY, z);
            }
        }

        return null;
    }

    private double getSafeMinimumY(BlockPos origin) {

        for (int i = 0; i <= 8; i++) {

            BlockPos checkPos = origin.below(i);

            if (!this.mob.level()
                    .getBlockState(checkPos)
                    .getCollisionShape(this.mob.level(), checkPos)
                    .isEmpty()) {

                // Y 0 through 8 below the start are searched, and the first block with collision
                // sets the floor at its top plus the clearance.
                return checkPos.getY() + 1.0D + this.minGroundClearance;
            }
        }

        // With no solid block in those nine checks, the floor is one block below the mob, so the
        // minimum barely lifts the point.
        return this.mob.getY() - 1.0D;
    }
}
