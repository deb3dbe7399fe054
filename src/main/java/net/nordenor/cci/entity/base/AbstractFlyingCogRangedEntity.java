/*
 * Gives flying cog mobs a timed ranged attack that runs on the server. performRangedAttack, called
 * by the vanilla RangedAttackGoal or the kiting goal, only queues an attack.
 * serverTickRangedAttack then steps it each server tick and fires shootProjectile once at the
 * configured tick. Two synced entries, a countdown and an arm index, tell the client which ranged
 * clips to play. Subclasses supply the config and the projectile, and install the goals by calling
 * addBaseFlyingRangedGoals.
 */
package net.nordenor.cci.entity.base;

import net.nordenor.cci.entity.ai.DroneRandomFlyGoal;
import net.nordenor.cci.entity.ai.StraightKitingRangedAttackGoal;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.level.Level;

public abstract class AbstractFlyingCogRangedEntity extends AbstractFlyingCogBaseEntity implements RangedAttackMob {

    /**
     * The server counts this down from attackAnimLength; the client plays ranged clips while it is
     * above zero.
     */
    protected static final EntityDataAccessor<Integer> RANGED_ATTACK_ANIM_TICKS =
            SynchedEntityData.defineId(AbstractFlyingCogRangedEntity.class, EntityDataSerializers.INT);

    /**
     * 0 means no attack, 1 the right arm and 2 the left. A non-alternating mob always uses 1.
     */
    protected static final EntityDataAccessor<Integer> ATTACK_ARM =
            SynchedEntityData.defineId(AbstractFlyingCogRangedEntity.class, EntityDataSerializers.INT);

    public final AnimationState rangedAttackAnimationState = new AnimationState();
    public final AnimationState rangedAttackRightAnimationState = new AnimationState();
    public final AnimationState rangedAttackLeftAnimationState = new AnimationState();

    /**
     * Server-only attack progress: 0 when idle, otherwise the 1-based tick within the current
     * attack.
     */
    protected int attackAnimTick = 0;
    /**
     * Set when an attack is queued and counted down alongside the animation. A new attack
     * therefore needs both this to reach 0 and the previous attack to finish.
     */
    protected int attackCooldown = 0;
    protected boolean shotThisAttack = false;
    /**
     * Captured at queue time and shot at shootTick, even if the goal's target changes in between.
     */
    protected LivingEntity queuedTarget = null;
    /**
     * Server-only toggle for the next alternating shot; only ATTACK_ARM is synced.
     */
    protected boolean shootRightNext = true;

    protected AbstractFlyingCogRangedEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    protected static class RangedAttackConfig {
        public final int attackAnimLength;
        /**
         * Compared against attackAnimTick, which takes the values 1 through attackAnimLength.
         * shootTick must lie in that range or no projectile fires.
         */
        public final int shootTick;
        public final int attackCooldown;
        public final double moveSpeed;
        /**
         * This class passes randomStrollSpeed to the wander goal instead of getRandomStrollSpeed.
         */
        public final double randomStrollSpeed;

        public RangedAttackConfig(int attackAnimLength, int shootTick, int attackCooldown,
                                  double moveSpeed, double randomStrollSpeed) {
            this.attackAnimLength = attackAnimLength;
            this.shootTick = shootTick;
            this.attackCooldown = attackCooldown;
            this.moveSpeed = moveSpeed;
            this.randomStrollSpeed = randomStrollSpeed;
        }
    }

    protected abstract RangedAttackConfig getRangedAttackConfig();

    /**
     * Runs on the server at most once per attack, with the target queued when the attack began.
     */
    protected abstract void shootProjectile(LivingEntity target);

    protected boolean alternatesArms() {
        return false;
    }

    protected int getCurrentAttackArm() {
        return this.entityData.get(ATTACK_ARM);
    }

    protected boolean useKitingGoal() {
        return false;
    }

    protected float getMinKitingDistance() {
        return 4.0F;
    }

    protected float getKitingAttackDistance() {
        // With the defaults this is 8 + 4 = 12.
        return getMaxKitingDistance() + 4.0F;
    }

    protected float getMaxKitingDistance() {
        return 8.0F;
    }

    protected int getMinAttackInterval() {
        return 30;
    }

    protected int getMaxAttackInterval() {
        return 60;
    }

    protected float getRangedGoalMaxDistance() {
        return 8.0F;
    }

    protected int getRangedGoalInterval() {
        return 60;
    }

    /**
     * Default to the plain ranged values, so overriding either pair changes the vanilla goal.
     */
    protected float getFlyingRangedGoalMaxDistance() {
        return getRangedGoalMaxDistance();
    }

    protected int getFlyingRangedGoalInterval() {
        return getRangedGoalInterval();
    }

    protected void addBaseFlyingRangedGoals() {
        RangedAttackConfig cfg = getRangedAttackConfig();

        this.goalSelector.addGoal(0, new FloatGoal(this));

        // Both variants continue only while canUse would start them, so the goal drops as soon as
        // its start conditions fail.
        if (useKitingGoal()) {
            this.goalSelector.addGoal(1, new StraightKitingRangedAttackGoal<AbstractFlyingCogRangedEntity>(
                    this,
                    cfg.moveSpeed,
                    getMinKitingDistance(),
                    getMaxKitingDistance(),
                    getKitingAttackDistance(),
                    getMinAttackInterval(),
                    getMaxAttackInterval()
            ) {
                @Override
                public boolean canContinueToUse() {
                    return canUse();
                }
            });
        } else {
            // Vanilla arguments: movement speed, attack interval in ticks, and attack radius.
            this.goalSelector.addGoal(1, new RangedAttackGoal(
                    this,
                    cfg.moveSpeed,
                    getFlyingRangedGoalInterval(),
                    getFlyingRangedGoalMaxDistance()
            ) {
                @Override
                public boolean canContinueToUse() {
                    return canUse();
                }
            });
        }

        this.goalSelector.addGoal(2, new DroneRandomFlyGoal(
                this,
                cfg.randomStrollSpeed,
                getFlyingWanderInterval(),
                getFlyingWanderHorizontalRadius(),
                getFlyingWanderVerticalRadius(),
                getDroneMinGroundClearance(),
                getDroneMaxIdleGroundClearance()
        ));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));

        addCommonTargets();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(RANGED_ATTACK_ANIM_TICKS, 0);
        builder.define(ATTACK_ARM, 0);
    }

    @Override
    public void performRangedAttack(LivingEntity target, float distanceFactor) {
        // Every guard drops the request silently; an attack is only queued on the server.
        if (this.level().isClientSide()) {
            return;
        }

        if (!this.isAlive() || this.isDeadOrDying() || this.isCogElectroshocked()) {
            return;
        }

        if (target == null || !target.isAlive()) {
            return;
        }

        // A running attack or active cooldown blocks a new one, so repeated calls do not restart
        // it.
        if (attackCooldown > 0 || attackAnimTick > 0) {
            return;
        }

        RangedAttackConfig cfg = getRangedAttackConfig();

        this.queuedTarget = target;
        this.attackAnimTick = 1;
        this.shotThisAttack = false;
        this.attackCooldown = cfg.attackCooldown;

        if (alternatesArms()) {
            // Alternating mobs send 1, 2, 1 and so on, starting with the right arm.
            this.entityData.set(ATTACK_ARM, shootRightNext ? 1 : 2);
            shootRightNext = !shootRightNext;
        } else {
            this.entityData.set(ATTACK_ARM, 1);
        }

        this.entityData.set(RANGED_ATTACK_ANIM_TICKS, cfg.attackAnimLength);
    }

    /**
     * Each server tick lowers the cooldown and the synced countdown, then advances a queued
     * attack. For example, with length 20 and shootTick 10, ticks 1 through 20 are processed. The
     * shot fires at 10, and the state resets once the counter reaches 21.
     */
    protected void serverTickRangedAttack() {
        if (!this.isAlive() || this.isDeadOrDying() || this.isCogElectroshocked()) {
            // Death or shock cancels the attack without shooting. The cooldown is not reset and
            // pauses while this holds.
            resetRangedAttackState();
            return;
        }

        if (attackCooldown > 0) {
            attackCooldown--;
        }

        // The synced countdown runs apart from attackAnimTick and keeps falling even when no
        // attack is in progress.
        int animTicks = this.entityData.get(RANGED_ATTACK_ANIM_TICKS);
        if (animTicks > 0) {
            this.entityData.set(RANGED_ATTACK_ANIM_TICKS, animTicks - 1);
        }

        if (attackAnimTick <= 0) {
            return;
        }

        if (queuedTarget == null || !queuedTarget.isAlive()) {
            // If the target is lost, the attack is dropped unfired, but the cooldown set at queue
            // time still applies.
            resetRangedAttackState();
            return;
        }

        RangedAttackConfig cfg = getRangedAttackConfig();

        // shotThisAttack ensures a single shot even if attackAnimTick revisits shootTick.
        if (attackAnimTick == cfg.shootTick && !shotThisAttack) {
            shotThisAttack = true;
            shootProjectile(queuedTarget);
        }

        attackAnimTick++;

        if (attackAnimTick > cfg.attackAnimLength) {
            resetRangedAttackState();
        }
    }

    /**
     * Leaves attackCooldown alone, so a cancelled attack still waits out its cooldown.
     */
    protected void resetRangedAttackState() {
        this.attackAnimTick = 0;
        this.shotThisAttack = false;
        this.queuedTarget = null;
        this.entityData.set(RANGED_ATTACK_ANIM_TICKS, 0);
        this.entityData.set(ATTACK_ARM, 0);
    }

    @Override
    protected void setupBaseFlyingAnimationStates() {
        tickIdleAnimation();

        int rangedTicks = this.entityData.get(RANGED_ATTACK_ANIM_TICKS);
        int arm = this.entityData.get(ATTACK_ARM);

        // The per-arm clips play only for alternating mobs. An arm value of 0 while ticks remain
        // leaves both arm clips as they were.
        if (rangedTicks > 0) {
            rangedAttackAnimationState.startIfStopped(this.tickCount);
            if (alternatesArms()) {
                if (arm == 1) {
                    rangedAttackRightAnimationState.startIfStopped(this.tickCount);
                    rangedAttackLeftAnimationState.stop();
                } else if (arm == 2) {
                    rangedAttackLeftAnimationState.startIfStopped(this.tickCount);
                    rangedAttackRightAnimationState.stop();
                }
            }
        } else {
            rangedAttackAnimationState.stop();
            rangedAttackRightAnimationState.stop();
            rangedAttackLeftAnimationState.stop();
        }

        // Shock overrides the ranged clips and returns before the death and loop handling.
        if (shouldPlayCogElectroshockAnimation()) {
            this.electroshockAnimationState.startIfStopped(this.tickCount);
            this.idleAnimationState.stop();
            rangedAttackAnimationState.stop();
            rangedAttackRightAnimationState.stop();
            rangedAttackLeftAnimationState.stop();
            stopExtraAnimationsOnDeath();
            return;
        }

        // Checks isDeadOrDying directly rather than the synced state.
        if (this.isDeadOrDying()) {
            this.deathAnimationState.startIfStopped(this.tickCount);
            this.idleAnimationState.stop();
            this.cogAnimationState.stop();
            rangedAttackRightAnimationState.stop();
            rangedAttackLeftAnimationState.stop();
            rangedAttackAnimationState.stop();
            stopExtraAnimationsOnDeath();
            return;
        }

        this.electroshockAnimationState.stop();
        this.cogAnimationState.startIfStopped(this.tickCount);
        startExtraLoopAnimations();
    }

    @Override
    public void tick() {
        super.tick();
        // Runs after super.tick, which already handled AI and the state update, so an attack
        // queued this tick can take its first step at once.
        if (!this.level().isClientSide()) {
            serverTickRangedAttack();
        }
    }
}
