// Stand-in for net.minecraft.world.entity.projectile.ThrowableProjectile (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Each tick: hit whatever lies on the motion segment (entity first, else block), then move, drag 0.99 (0.8 in water), fall by gravity. */
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        setPos(x, y, z);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.getX(), shooter.getEyeY() - 0.1F, shooter.getZ(), level);
        setOwner(shooter);
    }

    @Override
    public void tick() {
        super.tick();
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (hit.getType() != HitResult.Type.MISS) {
            onHit(hit);
        }
        Vec3 motion = getDeltaMovement();
        double x = getX() + motion.x;
        double y = getY() + motion.y;
        double z = getZ() + motion.z;
        updateRotation();
        // Water only lowers the drag to 0.8 in this stub; Minecraft's ThrowableProjectile also
        // spawns bubble particles each tick it is in water.
        float drag = isInWater() ? 0.8F : 0.99F;
        Vec3 next = motion.scale(drag);
        double gravity = isNoGravity() ? 0.0 : getDefaultGravity();
        setDeltaMovement(next.x, next.y - gravity, next.z);
        setPos(x, y, z);
    }

    protected double getDefaultGravity() {
        return 0.03;
    }
}
