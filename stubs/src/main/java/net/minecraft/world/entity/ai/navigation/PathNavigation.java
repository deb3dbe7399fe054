// Stand-in for net.minecraft.world.entity.ai.navigation.PathNavigation (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.navigation;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/** Navigation without pathfinding: a path is the target block itself, walked straight through the move control. */
public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    protected Path path;
    protected double speedModifier;
    protected int tick;
    protected int lastStuckCheck;
    protected Vec3 lastStuckCheckPos = Vec3.ZERO;
    protected boolean isStuck;
    protected boolean canFloat;
    private BlockPos targetPos;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public Path createPath(double x, double y, double z, int accuracy) {
        return createPath(BlockPos.containing(x, y, z), accuracy);
    }

    public Path createPath(Entity entity, int accuracy) {
        return createPath(entity.blockPosition(), accuracy);
    }

    public Path createPath(BlockPos target, int accuracy) {
        // accuracy is ignored and the path is a single node on the target block; Minecraft runs
        // the pathfinder and gives null when it finds no route.
        return target == null ? null : new Path(List.of(new Node(target.getX(), target.getY(), target.getZ())), target, true);
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        return moveTo(createPath(x, y, z, 1), speed);
    }

    public boolean moveTo(Entity entity, double speed) {
        return moveTo(createPath(entity, 1), speed);
    }

    public boolean moveTo(Path path, double speed) {
        if (path == null) {
            this.path = null;
            return false;
        }
        // The stuck timer restarts only when the path changes; Minecraft restarts it on every
        // successful moveTo.
        if (!path.sameAs(this.path)) {
            this.path = path;
            lastStuckCheck = tick;
            lastStuckCheckPos = mob.position();
        }
        if (isDone()) {
            return false;
        }
        this.targetPos = path.getTarget();
        this.speedModifier = speed;
        return true;
    }

    public Path getPath() {
        return path;
    }

    public void setSpeedModifier(double speed) {
        this.speedModifier = speed;
    }

    public boolean isDone() {
        return path == null || path.isDone();
    }

    public boolean isInProgress() {
        return !isDone();
    }

    public void stop() {
        path = null;
    }

    public void setCanFloat(boolean canFloat) {
        this.canFloat = canFloat;
    }

    /** Advances past reached nodes, gives up when stuck for 100 ticks, and steers the move control at the next node. */
    public void tick() {
        tick++;
        if (isDone()) return;
        BlockPos next = path.getNextNodePos();
        double half = mob.getBbWidth() > 0.75F ? mob.getBbWidth() / 2.0F : 0.75F - mob.getBbWidth() / 2.0F;
        if (Math.abs(mob.getX() - (next.getX() + 0.5)) < half && Math.abs(mob.getZ() - (next.getZ() + 0.5)) < half
                && Math.abs(mob.getY() - next.getY()) < 1.0) {
            path.advance();
        }
        doStuckDetection();
        if (isDone()) return;
        next = path.getNextNodePos();
        mob.getMoveControl().setWantedPosition(next.getX() + 0.5, next.getY(), next.getZ() + 0.5, speedModifier);
    }

    protected void doStuckDetection() {
        if (tick - lastStuckCheck > 100) {
            double speed = speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
            double expected = (speed >= 1.0 ? speed : speed * speed) * 100.0 * 0.25;
            isStuck = mob.position().distanceToSqr(lastStuckCheckPos) < expected * expected;
            if (isStuck) stop();
            lastStuckCheck = tick;
            lastStuckCheckPos = mob.position();
        }
    }
}
