// Stand-in for net.minecraft.world.entity.Entity (no registry here serves it); only what this project calls.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Position, motion, rotation, box, synced data, persistent NBT, ticking with straight motion and gravity. */
public abstract class Entity implements SyncedDataHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    private Vec3 position = Vec3.ZERO;
    private BlockPos blockPosition = BlockPos.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private float yRot, xRot;
    public float yRotO, xRotO;
    public double xo, yo, zo, xOld, yOld, zOld;
    private boolean onGround;
    public boolean horizontalCollision, verticalCollision;
    public boolean noPhysics;
    public boolean hasImpulse;
    public float fallDistance;
    public int tickCount;
    public int invulnerableTime;
    public float walkDist, walkDistO, moveDist;
    protected boolean wasTouchingWater;
    private boolean noGravity, silent, invulnerable, invisible, sprinting, shiftKeyDown;
    private int remainingFireTicks;
    private Pose pose = Pose.STANDING;
    @Nullable private RemovalReason removalReason;
    @Nullable private Component customName;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.getDimensions();
        this.eyeHeight = dimensions.eyeHeight();
        this.uuid = new UUID(random.nextLong(), random.nextLong());
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        this.defineSynchedData(builder);
        this.entityData = builder.build();
        this.setPos(0.0, 0.0, 0.0);
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    @Override public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {}

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return level.damageSources(); }
    public net.minecraft.core.RegistryAccess registryAccess() { return level.registryAccess(); }

    // ---- position / rotation / box ----
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public Vec3 position() { return position; }
    public BlockPos blockPosition() { return blockPosition; }
    /**
     * Floors the point 0.2 below the feet; Minecraft first uses the block the entity stands
     * supported on and falls back to this offset only without one.
     */
    public BlockPos getOnPos() { return BlockPos.containing(position.x, position.y - 0.2, position.z); }
    public double getEyeY() { return position.y + eyeHeight; }
    public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
    /**
     * partialTick is ignored and the current eye position is returned, while Minecraft
     * interpolates between the previous and current position by partialTick.
     */
    public Vec3 getEyePosition(float partialTick) { return getEyePosition(); }
    public AABB getBoundingBox() { return bb; }
    public float getBbWidth() { return dimensions.width(); }
    public float getBbHeight() { return dimensions.height(); }
    protected AABB makeBoundingBox() { return dimensions.makeBoundingBox(position); }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        blockPosition = BlockPos.containing(x, y, z);
        bb = makeBoundingBox();
    }
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z); xo = xOld = x; yo = yOld = y; zo = zOld = z; setYRot(yRot); setXRot(xRot); yRotO = yRot; xRotO = xRot;
    }
    public void moveTo(double x, double y, double z) { moveTo(x, y, z, yRot, xRot); }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { if (Float.isFinite(yRot)) this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { if (Float.isFinite(xRot)) this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot)); }
    public net.minecraft.core.Direction getDirection() { return net.minecraft.core.Direction.fromYRot(getYRot()); }
    public float getYHeadRot() { return 0.0F; }
    public void setYHeadRot(float rot) {}
    public void setYBodyRot(float rot) {}
    public Vec3 getLookAngle() { return calculateViewVector(getXRot(), getYRot()); }
    public Vec3 getViewVector(float partialTick) { return calculateViewVector(getXRot(), getYRot()); }
    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        float f = xRot * ((float) Math.PI / 180F), g = -yRot * ((float) Math.PI / 180F);
        float h = (float) Math.cos(g), i = (float) Math.sin(g), j = (float) Math.cos(f), k = (float) Math.sin(f);
        return new Vec3(i * j, -k, h * j);
    }

    // ---- motion ----
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public void addDeltaMovement(Vec3 v) { deltaMovement = deltaMovement.add(v); }
    public void moveRelative(float speed, Vec3 input) {
        double len = input.lengthSqr();
        if (len < 1.0E-7) return;
        Vec3 v = (len > 1.0 ? input.normalize() : input).scale(speed);
        float s = (float) Math.sin(getYRot() * (Math.PI / 180.0)), c = (float) Math.cos(getYRot() * (Math.PI / 180.0));
        deltaMovement = deltaMovement.add(v.x * c - v.z * s, v.y, v.z * c + v.x * s);
    }
    public boolean onGround() { return onGround; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    protected double getDefaultGravity() { return 0.0; }
    public double getGravity() { return isNoGravity() ? 0.0 : getDefaultGravity(); }
    protected void applyGravity() { double g = getGravity(); if (g != 0.0) setDeltaMovement(deltaMovement.add(0.0, -g, 0.0)); }
    public void resetFallDistance() { fallDistance = 0.0F; }
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) { return false; }
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        // Landing calls causeFallDamage directly, while Minecraft routes it through the landed-on
        // block's fallOn, which lets blocks such as hay bales change the damage.
        if (onGround) { if (fallDistance > 0.0F) causeFallDamage(fallDistance, 1.0F, damageSources().fall()); resetFallDistance(); }
        else if (y < 0.0) fallDistance -= (float) y;
    }
    protected float getBlockSpeedFactor() { return 1.0F; }
    protected float getBlockJumpFactor() { return 1.0F; }

    /** Straight motion against full-cube blocks that block motion, with stepping up to maxUpStep(). */
    public void move(MoverType type, Vec3 movement) {
        // The MoverType argument is ignored here, while Minecraft limits piston-driven moves and
        // applies stuck-in-block slowdown before colliding.
        if (noPhysics) { setPos(getX() + movement.x, getY() + movement.y, getZ() + movement.z); return; }
        AABB box = getBoundingBox();
        double ry = collide(box, 1, movement.y);
        AABB b = box.move(0.0, ry, 0.0);
        double rx = collide(b, 0, movement.x);
        b = b.move(rx, 0.0, 0.0);
        double rz = collide(b, 2, movement.z);
        boolean landing = movement.y < 0.0 && ry != movement.y;
        float step = maxUpStep();
        if (step > 0.0F && (rx != movement.x || rz != movement.z) && (onGround || landing)) {
            double up = collide(box, 1, step);
            AABB s = box.move(0.0, up, 0.0);
            double sx = collide(s, 0, movement.x);
            s = s.move(sx, 0.0, 0.0);
            double sz = collide(s, 2, movement.z);
            s = s.move(0.0, 0.0, sz);
            double down = collide(s, 1, -up + Math.min(0.0, movement.y));
            if (sx * sx + sz * sz > rx * rx + rz * rz) { rx = sx; rz = sz; ry = up + down; landing = true; }
        }
        horizontalCollision = rx != movement.x || rz != movement.z;
        verticalCollision = ry != movement.y;
        setPos(getX() + rx, getY() + ry, getZ() + rz);
        this.onGround = landing || (movement.y == 0.0 && onGround && collide(getBoundingBox(), 1, -1.0E-3) == 0.0);
        Vec3 v = getDeltaMovement();
        if (horizontalCollision || verticalCollision) setDeltaMovement(rx != movement.x ? 0.0 : v.x, verticalCollision ? 0.0 : v.y, rz != movement.z ? 0.0 : v.z);
        checkFallDamage(ry, this.onGround, level.getBlockState(getOnPos()), getOnPos());
        walkDist += (float) Math.sqrt(rx * rx + rz * rz) * 0.6F;
        moveDist += (float) Math.sqrt(rx * rx + rz * rz) * 0.6F;
        if (this.onGround && moveDist > nextStep && !isSilent()) {
            nextStep = moveDist + 1.0F;
            // playStepSound is empty in this stub, so nothing plays unless a subclass overrides
            // it, while Minecraft plays the block's step sound by default.
            playStepSound(getOnPos(), level.getBlockState(getOnPos()));
        }
    }

    private float nextStep = 1.0F;

    /** Called every block walked on the ground; entities that make step sounds override it. */
    protected void playStepSound(BlockPos pos, BlockState state) {}

    public float maxUpStep() { return 0.0F; }

    /** How far box may move by d along axis (0 x, 1 y, 2 z) before touching a motion-blocking block. */
    private double collide(AABB box, int axis, double d) {
        if (d == 0.0) return 0.0;
        AABB swept = box.expandTowards(axis == 0 ? d : 0.0, axis == 1 ? d : 0.0, axis == 2 ? d : 0.0);
        int x0 = (int) Math.floor(swept.minX), x1 = (int) Math.floor(swept.maxX - 1.0E-7);
        int y0 = (int) Math.floor(swept.minY), y1 = (int) Math.floor(swept.maxY - 1.0E-7);
        int z0 = (int) Math.floor(swept.minZ), z1 = (int) Math.floor(swept.maxZ - 1.0E-7);
        double[] lo = {box.minX, box.minY, box.minZ}, hi = {box.maxX, box.maxY, box.maxZ};
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) {
            int[] c = {x, y, z};
            boolean overlaps = true;
            for (int o = 0; o < 3; o++) if (o != axis && !(lo[o] < c[o] + 1 - 1.0E-7 && hi[o] > c[o] + 1.0E-7)) overlaps = false;
            if (!overlaps || !blocksMotion(new BlockPos(x, y, z))) continue;
            if (d > 0.0 && c[axis] >= hi[axis] - 1.0E-7) d = Math.min(d, c[axis] - hi[axis]);
            else if (d < 0.0 && c[axis] + 1 <= lo[axis] + 1.0E-7) d = Math.max(d, c[axis] + 1 - lo[axis]);
        }
        return d;
    }

    private boolean blocksMotion(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return !state.isAir() && state.blocksMotion();
    }

    // ---- ticking / removal ----
    public void tick() { baseTick(); }

    public void baseTick() {
        xo = xOld = getX(); yo = yOld = getY(); zo = zOld = getZ();
        xRotO = getXRot(); yRotO = getYRot();
        walkDistO = walkDist;
        wasTouchingWater = isInWater();
        if (remainingFireTicks > 0) {
            if (fireImmune()) remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            else { if (remainingFireTicks % 20 == 0) hurt(damageSources().onFire(), 1.0F); remainingFireTicks--; }
        }
        if (invulnerableTime > 0) invulnerableTime--;
        tickCount++;
    }

    public void remove(RemovalReason reason) { setRemoved(reason); }
    /**
     * Only the first reason is recorded, while Minecraft's setRemoved also makes the entity and
     * its passengers stop riding and notifies the level's callback.
     */
    public void setRemoved(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public void onAddedToLevel() {}
    public void onRemovedFromLevel() {}
    public boolean isRemoved() { return removalReason != null; }
    public boolean isAlive() { return !isRemoved(); }
    public boolean isSpectator() { return false; }
    public boolean isPickable() { return false; }
    public boolean isPushedByFluid() { return true; }

    // ---- distances ----
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.position()); }
    public double distanceToSqr(double x, double y, double z) { double a = getX() - x, b = getY() - y, c = getZ() - z; return a * a + b * b + c * c; }
    public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x, v.y, v.z); }

    // ---- damage / flags ----
    public boolean hurt(DamageSource source, float amount) { return false; }
    /**
     * Only out-of-world damage gets past the invulnerable flag, and fire immunity is not checked
     * here, while Minecraft uses a bypass tag and also exempts fire-immune entities from fire
     * damage.
     */
    public boolean isInvulnerableTo(DamageSource source) { return isRemoved() || invulnerable && !source.is(net.minecraft.world.damagesource.DamageTypes.FELL_OUT_OF_WORLD) && !source.isCreativePlayer(); }
    public boolean fireImmune() { return getType().fireImmune(); }
    /**
     * True only when the block at the feet is water itself, while Minecraft tracks fluid contact
     * across the bounding box, so waterlogged blocks and partial overlap count there.
     */
    public boolean isInWater() { return level.getBlockState(blockPosition).is(net.minecraft.world.level.block.Blocks.WATER); }
    /**
     * Always false here, while Minecraft reports whether the entity touches lava.
     */
    public boolean isInLava() { return false; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }
    public boolean isCrouching() { return pose == Pose.CROUCHING; }
    public boolean isSilent() { return silent; }
    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public Pose getPose() { return pose; }
    public void setPose(Pose pose) { this.pose = pose; }
    public boolean isAlliedTo(Entity other) { return false; }
    public boolean isEffectiveAi() { return !level.isClientSide; }

    // ---- names ----
    public Component getName() { return customName != null ? customName : getTypeName(); }
    protected Component getTypeName() { return type.getDescription(); }

    // ---- sounds ----
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (!isSilent()) level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    // ---- drops ----
    @Nullable public ItemEntity spawnAtLocation(ItemStack stack) { return spawnAtLocation(stack, 0.0F); }
    @Nullable public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.isEmpty() || level.isClientSide) return null;
        ItemEntity item = new ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
        item.setDefaultPickUpDelay();
        level.addFreshEntity(item);
        return item;
    }

    // ---- NBT ----
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Position and motion are written as six flat double keys, while Minecraft stores them as
        // the three-element lists Pos and Motion and keeps rotation in Rotation, so the two
        // layouts differ.
        tag.putDouble("PosX", getX()); tag.putDouble("PosY", getY()); tag.putDouble("PosZ", getZ());
        tag.putDouble("MotionX", deltaMovement.x); tag.putDouble("MotionY", deltaMovement.y); tag.putDouble("MotionZ", deltaMovement.z);
        tag.putFloat("YRot", yRot); tag.putFloat("XRot", xRot); tag.putFloat("FallDistance", fallDistance);
        tag.putShort("Fire", (short) remainingFireTicks); tag.putBoolean("OnGround", onGround); tag.putBoolean("Invulnerable", invulnerable);
        tag.putUUID("UUID", uuid);
        if (noGravity) tag.putBoolean("NoGravity", true);
        if (silent) tag.putBoolean("Silent", true);
        if (persistentData != null) tag.put("NeoForgeData", persistentData.copy());
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        setPos(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"));
        setDeltaMovement(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        setYRot(tag.getFloat("YRot")); setXRot(tag.getFloat("XRot")); fallDistance = tag.getFloat("FallDistance");
        remainingFireTicks = tag.getShort("Fire"); onGround = tag.getBoolean("OnGround"); invulnerable = tag.getBoolean("Invulnerable");
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        noGravity = tag.getBoolean("NoGravity"); silent = tag.getBoolean("Silent");
        if (tag.contains("NeoForgeData")) persistentData = tag.getCompound("NeoForgeData");
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}

    @Override public String toString() { return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", x=" + getX() + ", y=" + getY() + ", z=" + getZ() + "]"; }

    public enum RemovalReason {
        KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true), UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);

        private final boolean destroy, save;
        RemovalReason(boolean destroy, boolean save) { this.destroy = destroy; this.save = save; }
    }
}
