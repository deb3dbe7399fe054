/*
 * Gives flying cog mobs a melee attack. A synced ATTACKING flag is exposed through
 * TimedMeleeAttacker's getter and setter. The state update slots MELEE_ATTACKING above movement,
 * and the client replays the attack clip while in that state. A subclass supplies a
 * MeleeAttackConfig; the goals are installed only when it calls addBaseFlyingMeleeGoals.
 */
package net.nordenor.cci.entity.base;

import net.nordenor.cci.entity.ai.DroneRandomFlyGoal;
import net.nordenor.cci.entity.ai.TimedMeleeAttackGoal;
import net.nordenor.cci.entity.ai.TimedMeleeAttacker;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Base for flying cog mobs with melee attacks.
 *
 * Uses the same flight foundation as AbstractFlyingCogRangedEntity,
 * but replaces ranged attacking with timed melee attacking.
 */
public abstract class AbstractFlyingCogMeleeEntity extends AbstractFlyingCogBaseEntity
        implements TimedMeleeAttacker {

    /**
     * Synced so that the client-side state update can pick MELEE_ATTACKING.
     */
    protected static final EntityDataAccessor<Boolean> ATTACKING =
            SynchedEntityData.defineId(AbstractFlyingCogMeleeEntity.class, EntityDataSerializers.BOOLEAN);

    public final AnimationState attackingAnimationState = new AnimationState();

    /**
     * Client-side countdown until the attack clip may be restarted.
     */
    public int attackingAnimationTimeout = 0;

    protected AbstractFlyingCogMeleeEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    // =========================
    // Config
    // =========================

    protected static class MeleeAttackConfig {
        /**
         * All tick counts are game ticks. animationLength, hitTick, cooldown and reach go
         * unchanged to TimedMeleeAttackGoal, and animationLength also sets how often the client
         * restarts the attack clip.
         */
        public final int animationLength;
        public final int hitTick;
        public final int cooldown;
        public final double reach;
        public final boolean canBreakShield;
        public final float shieldBreakChance;

        /**
         * Defaults to no shield breaking, so the chance of 1.0 goes unused.
         */
        public MeleeAttackConfig(int animationLength, int hitTick, int cooldown, double reach) {
            this(animationLength, hitTick, cooldown, reach, false, 1.0F);
        }

        public MeleeAttackConfig(int animationLength, int hitTick, int cooldown, double reach,
                                 boolean canBreakShield, float shieldBreakChance) {
            this.animationLength = animationLength;
            this.hitTick = hitTick;
            this.cooldown = cooldown;
            this.reach = reach;
            this.canBreakShield = canBreakShield;
            this.shieldBreakChance = shieldBreakChance;
        }
    }

    /**
     * Read when goals are built and again at every clip restart, so returning one shared instance
     * avoids a new allocation per call.
     */
    protected abstract MeleeAttackConfig getMeleeConfig();

    protected double getMeleeMoveSpeed() {
        return 1.0D;
    }

    /**
     * Passed to TimedMeleeAttackGoal as its keep-following-without-sight flag.
     */
    protected boolean shouldMeleeFollowEvenIfNotSeen() {
        return true;
    }

    @Override
    public void setAttacking(boolean attacking) {
        this.entityData.set(ATTACKING, attacking);
    }

    @Override
    public boolean isAttacking() {
        return this.entityData.get(ATTACKING);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(ATTACKING, false);
    }

    protected int getAttackAnimationLength() {
        return getMeleeConfig().animationLength;
    }

    // =========================
    // Goals
    // =========================

    protected void addBaseFlyingMeleeGoals() {
        // When goals compete, the lower priority number runs first: float, then melee, then
        // wander, then look around.
        MeleeAttackConfig cfg = getMeleeConfig();

        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new TimedMeleeAttackGoal<>(
                this,
                getMeleeMoveSpeed(),
                shouldMeleeFollowEvenIfNotSeen(),
                cfg.animationLength,
                cfg.hitTick,
                cfg.cooldown,
                cfg.reach,
                cfg.canBreakShield,
                cfg.shieldBreakChance
        ));
        this.goalSelector.addGoal(2, new DroneRandomFlyGoal(
                this,
                getRandomStrollSpeed(),
                getFlyingWanderInterval(),
                getFlyingWanderHorizontalRadius(),
                getFlyingWanderVerticalRadius(),
                getDroneMinGroundClearance(),
                getDroneMaxIdleGroundClearance()
        ));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));

        // Target goals come from the superclass.
        addCommonTargets();
    }

    // =========================
    // Animations
    // =========================

    @Override
    protected void setupBaseFlyingAnimationStates() {
        // The steps run in order. The attack clip is dropped outside its state, electroshock may
        // return early, the attack timer advances, and then dying or the normal loops are chosen.
        tickIdleAnimation();

        if (getCurrentState() != CogMobState.MELEE_ATTACKING) {
            this.attackingAnimationState.stop();
        }

        // The early return skips the death and loop handling, leaving the cog loop as it was.
        if (shouldPlayCogElectroshockAnimation()) {
            this.electroshockAnimationState.startIfStopped(this.tickCount);
            this.idleAnimationState.stop();
            this.propellerAnimationState.stop();
            this.attackingAnimationState.stop();
            return;
        }

        this.electroshockAnimationState.stop();

        // The clip restarts when the timer has run out in the attack state. With a length of 20,
        // it restarts 21 ticks after each start while attacking continues. Outside the state the
        // timer keeps falling below zero, so the next attack starts the clip at once.
        if (getCurrentState() == CogMobState.MELEE_ATTACKING && attackingAnimationTimeout <= 0) {
            attackingAnimationTimeout = getAttackAnimationLength();
            attackingAnimationState.start(this.tickCount);
        } else {
            --attackingAnimationTimeout;
        }

        if (getCurrentState() == CogMobState.DYING) {
            // Unlike the base class, dying here also stops the attack clip.
            this.deathAnimationState.startIfStopped(this.tickCount);
            this.idleAnimationState.stop();
            this.cogAnimationState.stop();
            this.attackingAnimationState.stop();
            stopExtraAnimationsOnDeath();
        } else {
            this.cogAnimationState.startIfStopped(this.tickCount);
            startExtraLoopAnimations();
        }
    }

    // =========================
    // State
    // =========================

    @Override
    protected void updateCogMobState() {
        // Same order as the base class, with isAttacking placed between the special state and
        // movement. An attacking drone that is also moving shows MELEE_ATTACKING.
        if (this.isDeadOrDying()) {
            setCurrentState(CogMobState.DYING);
        } else if (isCogElectroshocked()) {
            setCurrentState(CogMobState.ELECTROSHOCKED);
        } else if (shouldUseSpecialMobState()) {
            setCurrentState(getSpecialMobState());
        } else if (isAttacking()) {
            setCurrentState(CogMobState.MELEE_ATTACKING);
        } else if (this.getDeltaMovement().horizontalDistanceSqr() > 0.001D) {
            setCurrentState(CogMobState.MOVING);
        } else {
            setCurrentState(CogMobState.IDLE);
        }
    }
}
