// Stand-in for net.minecraft.world.entity.projectile.Projectile (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** An entity with an owner that reacts to hits: onHit dispatches to onHitEntity / onHitBlock; never hits its owner. */
public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;
    private boolean hasBeenShot;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(Entity owner) {
        this.ownerUUID = owner == null ? null : owner.getUUID();
        this.cachedOwner = owner;
    }

    /** The owner while it is still in the world, else null. */
    public Entity getOwner() {
        return cachedOwner != null && !cachedOwner.isRemoved() ? cachedOwner : null;
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
        if (ownerUUID != null) {
            tag.putUUID("Owner", ownerUUID);
        }
        if (hasBeenShot) {
            tag.putBoolean("HasBeenShot", true);
        }
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.hasUUID("Owner")) {
            ownerUUID = tag.getUUID("Owner");
            cachedOwner = null;
        }
        hasBeenShot = tag.getBoolean("HasBeenShot");
    }

    @Override
    public void tick() {
        hasBeenShot = true;
        super.tick();
    }

    /** The motion for a shot along (x, y, z) at the given speed, spread by up to 0.0172275 * inaccuracy per axis. */
    public Vec3 getMovementToShoot(double x, double y, double z, float velocity, float inaccuracy) {
        double spread = 0.0172275 * inaccuracy;
        Vec3 dir = new Vec3(x, y, z).normalize();
        return new Vec3(dir.x + triangle(spread), dir.y + triangle(spread), dir.z + triangle(spread)).scale(velocity);
    }

    private double triangle(double spread) {
        return spread * (getRandom().nextDouble() - getRandom().nextDouble());
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 motion = getMovementToShoot(x, y, z, velocity, inaccuracy);
        setDeltaMovement(motion);
        updateRotation();
    }

    protected void updateRotation() {
        Vec3 motion = getDeltaMovement();
        double horizontal = Math.sqrt(motion.x * motion.x + motion.z * motion.z);
        setXRot((float) (Math.atan2(motion.y, horizontal) * 180.0 / Math.PI));
        setYRot((float) (Math.atan2(motion.x, motion.z) * 180.0 / Math.PI));
    }

    protected void onHit(HitResult result) {
        HitResult.Type type = result.getType();
        if (type == HitResult.Type.ENTITY) {
            onHitEntity((EntityHitResult) result);
        } else if (type == HitResult.Type.BLOCK) {
            onHitBlock((BlockHitResult) result);
        }
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }

    /** Living, pickable entities other than the owner. */
    protected boolean canHitEntity(Entity target) {
        return target != null && target.isAlive() && target.isPickable() && target != getOwner()
                && !(ownerUUID != null && ownerUUID.equals(target.getUUID()));
    }
}
