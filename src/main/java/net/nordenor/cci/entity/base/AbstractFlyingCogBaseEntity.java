/*
 * Gives flying cog monsters a shared flight setup. It builds a drone move control from overridable
 * tuning getters, uses flying path navigation and takes no fall damage. Gravity is switched off
 * only while the mob is alive and not electroshocked. Each tick, tick() picks a CogMobState by a
 * fixed priority and stores its ordinal in synced entity data. On the client,
 * setupBaseFlyingAnimationStates then starts and stops the animation states from that synced
 * value. Subclasses change behaviour through the hook methods (special state, extra loop
 * animations, sound volume and pitch) and leave the tick methods alone.
 */
package net.nordenor.cci.entity.base;

import com.mojang.logging.LogUtils;

import net.nordenor.cci.entity.ai.control.DroneMoveControl;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public abstract class AbstractFlyingCogBaseEntity extends AbstractCogMonster {

    /**
     * Holds the CogMobState ordinal, so the client animation code sees the same state as the
     * server.
     */
    protected static final EntityDataAccessor<Integer> MOB_STATE =
            SynchedEntityData.defineId(AbstractFlyingCogBaseEntity.class, EntityDataSerializers.INT);

    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState cogAnimationState = new AnimationState();
    public final AnimationState propellerAnimationState = new AnimationState();
    public final AnimationState deathAnimationState = new AnimationState();

    protected int idleAnimationTimeout = 0;
    /**
     * Mirrors the last value passed to setCurrentState; getCurrentState reads the synced entry
     * instead.
     */
    protected CogMobState currentState = CogMobState.IDLE;

    private static final boolean DEBUG_STATES = false;
    private static final Logger LOGGER = LogUtils.getLogger();

    protected AbstractFlyingCogBaseEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // These getters run inside the superclass constructor, before a subclass's own fields are
        // set. Overrides should return constants rather than read instance fields.
        this.moveControl = new DroneMoveControl(this, getDroneMaxTurn(), getDroneMinGroundClearance(),
                getDroneAcceleration(), getDroneMaxVerticalSpeed());
    }

    /**
     * Default tuning values. The drone values feed DroneMoveControl, and the wander values feed
     * DroneRandomFlyGoal in the melee and ranged subclasses.
     */
    protected int getDroneMaxTurn() { return 20; }
    protected int getFlyingWanderHorizontalRadius() { return 10; }
    protected int getFlyingWanderVerticalRadius() { return 5; }
    protected int getFlyingWanderInterval() { return 8; }
    protected double getDroneMinGroundClearance() { return 1.5D; }
    protected double getDroneMaxIdleGroundClearance() { return 6.0D; }
    protected double getDroneAcceleration() { return 0.28D; }
    protected double getDroneMaxVerticalSpeed() { return 0.35D; }
    protected double getRandomStrollSpeed() { return 0.8D; }

    protected void tickIdleAnimation() {
        if (this.idleAnimationTimeout <= 0) {
            // nextInt(40) yields 0 to 39, so the timer becomes 80 to 119. A value of 95 counts
            // down to 0 and restarts the clip on the 96th tick after.
            this.idleAnimationTimeout = this.random.nextInt(40) + 80;
            this.idleAnimationState.start(this.tickCount);
        } else {
            this.idleAnimationTimeout--;
        }
    }

    protected void setupBaseFlyingAnimationStates() {
        // The idle timer runs in every branch so its cadence survives state changes. The branches
        // rank dying first, then electroshock, then the normal loops.
        tickIdleAnimation();

        if (getCurrentState() == CogMobState.DYING) {
            this.deathAnimationState.startIfStopped(this.tickCount);

            this.idleAnimationState.stop();
            this.cogAnimationState.stop();
            stopExtraAnimationsOnDeath();
        } else if (shouldPlayCogElectroshockAnimation()) {
            // electroshockAnimationState comes from the superclass. While it plays, the idle loop
            // and the extra loops stop, but the cog loop is left running.
            this.electroshockAnimationState.startIfStopped(this.tickCount);

            this.idleAnimationState.stop();
            stopExtraAnimationsOnDeath();
        } else {
            this.electroshockAnimationState.stop();
            this.cogAnimationState.startIfStopped(this.tickCount);
            startExtraLoopAnimations();
        }
    }

    /**
     * Hook for looping clips beyond the cog loop; the default keeps the propeller spinning.
     */
    protected void startExtraLoopAnimations() {
        this.propellerAnimationState.startIfStopped(this.tickCount);
    }

    /**
     * Despite its name, this also runs during electroshock; the default stops the propeller.
     */
    protected void stopExtraAnimationsOnDeath() {
        this.propellerAnimationState.stop();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(MOB_STATE, CogMobState.IDLE.ordinal());
    }

    public CogMobState getCurrentState() {
        // An ordinal outside the enum's range falls back to IDLE instead of throwing.
        int stateId = this.entityData.get(MOB_STATE);

        if (stateId >= 0 && stateId < CogMobState.values().length) {
            return CogMobState.values()[stateId];
        }

        return CogMobState.IDLE;
    }

    protected void setCurrentState(CogMobState state) {
        // Writes only on change, so the synced entry is not set again every tick.
        if (getCurrentState() != state) {
            this.currentState = state;
            this.entityData.set(MOB_STATE, state.ordinal());
        }
    }

    protected void updateCogMobState() {
        // The first matching case wins. A squared horizontal speed above 0.001 means more than
        // about 0.032 blocks per tick. Purely vertical motion therefore counts as IDLE.
        if (this.isDeadOrDying()) {
            setCurrentState(CogMobState.DYING);
        } else if (isCogElectroshocked()) {
            setCurrentState(CogMobState.ELECTROSHOCKED);
        } else if (shouldUseSpecialMobState()) {
            setCurrentState(getSpecialMobState());
        } else if (this.getDeltaMovement().horizontalDistanceSqr() > 0.001D) {
            setCurrentState(CogMobState.MOVING);
        } else {
            setCurrentState(CogMobState.IDLE);
        }
    }

    /**
     * Hooks that let a subclass force a state above MOVING and IDLE; by default they do nothing.
     */
    protected boolean shouldUseSpecialMobState() {
        return false;
    }

    protected CogMobState getSpecialMobState() {
        return CogMobState.IDLE;
    }

    @Override
    public void tick() {
        super.tick();
        // The state is updated before the client animations are chosen, so they reflect this
        // tick's state.
        updateCogMobState();

        if (this.level().isClientSide()) {
            setupBaseFlyingAnimationStates();
        }
    }

    @Override
    public void aiStep() {
        super.aiStep();

        // While dead or shocked, gravity returns and navigation stops so the drone drops.
        // Horizontal speed is damped each tick and vertical speed is left to gravity.
        if (isDeadOrDying() || isCogElectroshocked()) {
            this.setNoGravity(false);
            this.getNavigation().stop();

            Vec3 currentMovement = this.getDeltaMovement();
            // The electroshock check wins even when the mob is also dying. For example, an x speed
            // of 0.5 becomes 0.025 when shocked and 0.1 when only dying.
            double horizontalDrag = isCogElectroshocked() ? 0.05D : 0.2D;

            this.setDeltaMovement(
                    currentMovement.x * horizontalDrag,
                    currentMovement.y,
                    currentMovement.z * horizontalDrag
            );
        } else {
            // Re-enabled every tick, so recovering from a shock makes the drone hover again.
            this.setNoGravity(true);
        }
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        return new FlyingPathNavigation(this, level);
    }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.DRONE_IDLE.get();
    }

    @Override
    protected float getSoundVolume() {
        return getDroneIdleVolume();
    }

    @Override
    public float getVoicePitch() {
        return getDroneIdlePitch();
    }

    protected float getDroneIdleVolume() {
        return 1.0F;
    }

    protected float getDroneIdlePitch() {
        return 1.0F;
    }

    /**
     * Values for a separate propeller sound; shouldPlayDronePropellerSound silences it on death,
     * removal or shock.
     */
    public float getDronePropellerVolume() {
        return 0.65F;
    }

    public float getDronePropellerPitch() {
        return 1.0F;
    }

    public boolean shouldPlayDronePropellerSound() {
        return !this.isRemoved()
                && this.isAlive()
                && !this.isDeadOrDying()
                && !this.shouldPlayCogElectroshockAnimation();
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        // Fall damage is never applied, whatever distance is passed in.
        return false;
    }

    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    @Override
    protected void updateWalkAnimation(float posDif) {
        float targetSpeed;
        if (this.getPose() == Pose.STANDING) {
            // Position change is scaled by 6 and capped at 1. A change of 0.1 gives 0.6, and 0.2
            // or more gives 1. The 0.2 factor smooths the walk animation toward that target.
            targetSpeed = Math.min(posDif * 6.0F, 1.0F);
        } else {
            targetSpeed = 0.0F;
        }

        this.walkAnimation.update(targetSpeed, 0.2F);
    }
}
