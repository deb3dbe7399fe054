/*
 * Flies a mob straight toward the move control's wanted position instead of following a walked
 * path. On each MOVE_TO tick it raises the target height to a ground clearance and builds a
 * velocity from the flying speed attribute. It bends that velocity around obstacles, adds lift
 * near the ground, eases toward it, and turns toward the heading. When no move is wanted or the
 * target is reached, velocity is damped instead. stuckTicks, avoidTicks and avoidSide carry
 * avoidance state between ticks.
 */
package net.nordenor.cci.entity.ai.control;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class DroneMoveControl extends MoveControl {
    private final Mob mob;
    /**
     * Rises by 1 per tick while blocked or nearly still and falls by 2 otherwise, so brief stalls
     * decay fast.
     */
    private int stuckTicks;
    private int avoidTicks;
    private int avoidSide = 1;

    private final int maxTurn;
    private final double minGroundClearance;
    private final double acceleration;
    private final double maxVerticalSpeed;

    public DroneMoveControl(Mob mob, int maxTurn, double minGroundClearance, double acceleration, double maxVerticalSpeed) {
        super(mob);

        this.mob = mob;
        this.maxTurn = maxTurn;
        this.minGroundClearance = minGroundClearance;
        this.acceleration = acceleration;
        this.maxVerticalSpeed = maxVerticalSpeed;
    }

    @Override
    public void tick() {
        if (this.operation != Operation.MOVE_TO) {
            dampMovement();
            return;
        }

        double wantedY = Math.max(this.wantedY, getSafeMinimumY());

        double dx = this.wantedX - this.mob.getX();
        double dy = wantedY - this.mob.getY();
        double dz = this.wantedZ - this.mob.getZ();

        double distanceSqr = dx * dx + dy * dy + dz * dz;

        // Within about 0.22 blocks, the square root of 0.05, the move ends and the drone coasts to
        // a stop.
        if (distanceSqr < 0.05D) {
            this.operation = Operation.WAIT;
            dampMovement();
            return;
        }

        Vec3 direction = new Vec3(dx, dy, dz).normalize();

        double speed = this.speedModifier * this.mob.getAttributeValue(Attributes.FLYING_SPEED);
        Vec3 desiredVelocity = direction.scale(speed);

        desiredVelocity = applyObstacleAvoidance(direction, desiredVelocity, speed);

        if (this.mob.getY() < getSafeMinimumY() + 0.35D) {
            desiredVelocity = desiredVelocity.add(0.0D, 0.18D, 0.0D);
        }

        if (this.mob.onGround()) {
            desiredVelocity = desiredVelocity.add(0.0D, 0.22D, 0.0D);
        }

        Vec3 currentVelocity = this.mob.getDeltaMovement();
        // Closes a fraction of the gap each tick: with acceleration 0.1, current x 0 and desired x
        // 0.5, the new x is 0.05.
        Vec3 newVelocity = currentVelocity.add(desiredVelocity.subtract(currentVelocity).scale(this.acceleration));

        newVelocity = new Vec3(
                newVelocity.x,
                Mth.clamp(newVelocity.y, -this.maxVerticalSpeed, this.maxVerticalSpeed),
                newVelocity.z
        );

        this.mob.setDeltaMovement(newVelocity);

        double horizontalDistanceSqr = dx * dx + dz * dz;

        if (horizontalDistanceSqr > 0.01D) {
            // Converts radians to degrees and subtracts 90 so that +Z maps to yaw 0. rotlerp then
            // limits the turn to maxTurn degrees per tick.
            float wantedYaw = (float) (Mth.atan2(dz, dx) * 57.2957763671875D) - 90.0F;

            this.mob.setYRot(this.rotlerp(this.mob.getYRot(), wantedYaw, this.maxTurn));
            this.mob.yBodyRot = this.mob.getYRot();
        }
    }
    // Steers sideways (and slightly up) when the path ahead is blocked or the drone is stuck.
    private Vec3 applyObstacleAvoidance(Vec3 direction, Vec3 desiredVelocity, double speed) {
        Vec3 horizontal = new Vec3(direction.x, 0.0D, direction.z);

        if (horizontal.lengthSqr() < 0.001D) {
            return desiredVelocity;
        }

        horizontal = horizontal.normalize();

        // Probes by shifting the bounding box 0.8, 1.2 and 1.6 blocks along the heading to catch
        // walls at several distances.
        boolean blockedAhead = isBlocked(horizontal, 0.8D)
                || isBlocked(horizontal, 1.2D)
                || isBlocked(horizontal, 1.6D);

        Vec3 velocity = this.mob.getDeltaMovement();
        // Horizontal speed below 0.05 blocks per tick counts as barely moving.
        boolean barelyMoving = velocity.horizontalDistanceSqr() < 0.0025D;

        if (blockedAhead || barelyMoving) {
            this.stuckTicks++;
        } else {
            this.stuckTicks = Math.max(0, this.stuckTicks - 2);
        }

        // Steering starts when the path ahead is blocked, or after 12 accumulated stuck ticks
        // without a wall ahead. Until then avoidTicks stays untouched.
        if (!blockedAhead && this.stuckTicks < 12) {
            return desiredVelocity;
        }

        if (this.avoidTicks <= 0) {
            // Rolls a new side every 12 to 23 ticks, so the drone holds one side for a while
            // instead of jittering.
            this.avoidTicks = 12 + this.mob.getRandom().nextInt(12);
            this.avoidSide = this.mob.getRandom().nextBoolean() ? 1 : -1;
        } else {
            this.avoidTicks--;
        }

        // Turns the heading 90 degrees in the horizontal plane, and avoidSide picks left or right.
        Vec3 side = new Vec3(-horizontal.z, 0.0D, horizontal.x).scale(this.avoidSide);

        boolean chosenSideBlocked = isBlocked(side, 1.0D);
        boolean otherSideBlocked = isBlocked(side.scale(-1.0D), 1.0D);

        if (chosenSideBlocked && !otherSideBlocked) {
            this.avoidSide *= -1;
            side = side.scale(-1.0D);
        }

        // Swerves harder without a target. At speed 0.4 with a target, it adds 0.34 sideways and
        // 0.032 upward.
        double sideStrength = this.mob.getTarget() == null ? 1.15D : 0.85D;
        double upStrength = this.mob.getTarget() == null ? 0.16D : 0.08D;

        return desiredVelocity
                .add(side.normalize().scale(speed * sideStrength))
                .add(0.0D, speed * upStrength, 0.0D);
    }
    private boolean isBlocked(Vec3 direction, double distance) {
        if (direction.lengthSqr() < 0.001D) {
            return false;
        }

        Vec3 offset = direction.normalize().scale(distance);
        return !this.mob.level().noCollision(this.mob, this.mob.getBoundingBox().move(offset));
    }

    private void dampMovement() {
        Vec3 velocity = this.mob.getDeltaMovement();

        // Horizontal speed keeps 92% and vertical speed 85% per tick, so vertical speed roughly
        // halves in four ticks.
        this.mob.setDeltaMovement(
                velocity.x * 0.92D,
                velocity.y * 0.85D,
                velocity.z * 0.92D
        );
    }

    // Lowest allowed height above the first solid block within 8 blocks below the mob.
    private double getSafeMinimumY() {
        // Treats the found block as full height, so ground at y 64 with clearance 2 gives 67. With
        // no solid block in range it returns the mob's Y minus 2, which lies below the drone, so
        // the near-ground lift does not apply.
        Level level = this.mob.level();
        BlockPos origin = this.mob.blockPosition();

        for (int i = 0; i <= 8; i++) {
            BlockPos checkPos = origin.below(i);
            BlockState state = level.getBlockState(checkPos);

            if (!state.getCollisionShape(level, checkPos).isEmpty()) {
                return checkPos.getY() + 1.0D + this.minGroundClearance;
            }
        }

        return this.mob.getY() - 2.0D;
    }
}
