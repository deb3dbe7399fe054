/*
 * Base for ranged cog mobs that delays the shot to fit an attack animation. The ranged goal calls
 * performRangedAttack, which fires nothing. It only queues the target, starts the cooldown and
 * sets the synced animation counter and arm. Each server tick, serverTickRangedAttack moves the
 * attack timeline forward and calls shootProjectile once when the timeline reaches shootTick. It
 * also counts the synced counter down. The client turns the counter and arm into animations. The
 * combat fields are used on the server only, and resetRangedAttackState clears the attack but
 * leaves the cooldown.
 */
package net.nordenor.cci.entity.base;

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
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.level.Level;

public abstract class AbstractCogRangedEntity extends AbstractCogMonster implements RangedAttackMob {


    /**
     * Ticks left in the attack animation, counted down on the server; the client plays the attack
     * animation while it is above 0.
     */
    protected static final EntityDataAccessor<Integer> RANGED_ATTACK_ANIM_TICKS =
            SynchedEntityData.defineId(AbstractCogRangedEntity.class, EntityDataSerializers.INT);
    /**
     * 0 means no attack, 1 the right arm and 2 the left; arms other than 1 are used only when
     * alternatesArms is true.
     */
    protected static final EntityDataAccessor<Integer> ATTACK_ARM =
            SynchedEntityData.defineId(AbstractCogRangedEntity.class, EntityDataSerializers.INT);

    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState cogAnimationState = new AnimationState();
    public final AnimationState rangedAttackAnimationState = new AnimationState();
    public final AnimationState rangedAttackRightAnimationState = new AnimationState();
    public final AnimationState rangedAttackLeftAnimationState = new AnimationState();
    public final AnimationState deathAnimationState = new AnimationState();

    protected int idleAnimationTimeout = 0;

    // ---- server-side combat state ----
    protected int attackAnimTick = 0;
    protected int attackCooldown = 0;
    /**
     * Guards against a second shot if attackAnimTick is seen at shootTick again within one attack.
     */
    protected boolean shotThisAttack = false;
    protected LivingEntity queuedTarget = null;
    /**
     * Toggled only when alternatesArms is true, so the first attack uses the right arm.
     */
    protected boolean shootRightNext = true;

    // ============ ABSTRACT CONFIG ============
    protected abstract RangedAttackConfig getRangedAttackConfig();
    /**
     * Called once per attack by serverTickRangedAttack, at the tick set by shootTick, with the
     * target queued when the attack began.
     */
    protected abstract void shootProjectile(LivingEntity target);

    // ============ RANGED CONFIG ============
    protected static class RangedAttackConfig {
        public final int attackAnimLength;
        public final int shootTick;
        public final int attackCooldown;
        public final double moveSpeed;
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

    protected AbstractCogRangedEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * Subclasses return true to make attacks switch between the right and left arm animations.
     */
    protected boolean alternatesArms() { return false; }

    protected int getCurrentAttackArm() {
        return this.entityData.get(ATTACK_ARM);
    }

    // ============ SHARED (CLIENT) ANIM HELPERS ============
    protected void tickIdleAnimation() {
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = this.random.nextInt(40) + 80;
            this.idleAnimationState.start(this.tickCount);
        } else {
            this.idleAnimationTimeout--;
        }
    }

    protected void startExtraLoopAnimations() {}

    protected void stopExtraAnimationsOnDeath() {}

    // ============ RANGED GOALS ============
    protected boolean useKitingGoal() { return false; }

    protected float getMinKitingDistance() { return 4.0F; }
    /**
     * With the defaults this is 8 + 4 = 12.
     */
    protected float getKitingAttackDistance() { return getMaxKitingDistance() + 4.0F; }
    protected float getMaxKitingDistance() { return 8.0F; }
    protected int getMinAttackInterval() { return 30; }
    protected int getMaxAttackInterval() { return 60; }

    protected float getRangedGoalMaxDistance() { return 8.0F; }
    protected int getRangedGoalInterval() { return 60; }

    protected void addBaseRangedGoals() {
        RangedAttackConfig cfg = getRangedAttackConfig();

        this.goalSelector.addGoal(0, new FloatGoal(this));

        if (useKitingGoal()) {
            // The kiting goal is used only when useKitingGoal returns true, with distances and
            // intervals taken from the hooks below.
            this.goalSelector.addGoal(1, new StraightKitingRangedAttackGoal<AbstractCogRangedEntity>(
                    this,
                    cfg.moveSpeed,
                    this.getMinKitingDistance(),
                    this.getMaxKitingDistance(),
                    this.getKitingAttackDistance(),
                    this.getMinAttackInterval(),
                    this.getMaxAttackInterval()
            ) {
                // Checking canUse every tick lets the goal stop as soon as its start conditions
                // fail.
                @Override public boolean canContinueToUse() { return canUse(); }
                // The intervals are read again at each start, as they may depend on state set after the
                // goals are built (a soldier's weapon, set in finalizeSpawn or read from its save).
                @Override public void start() { minAttackInterval = getMinAttackInterval(); maxAttackInterval = getMaxAttackInterval(); }
            });
        } else {
            // The vanilla goal uses a fixed interval of 60 ticks and a range of 8 by default; its
            // repeated calls are limited further by attackCooldown.
            this.goalSelector.addGoal(1, new RangedAttackGoal(
                    this,
                    cfg.moveSpeed,
                    getRangedGoalInterval(),
                    getRangedGoalMaxDistance()
            ) {
                @Override public boolean canContinueToUse() { return canUse(); }
            });
        }

        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, cfg.randomStrollSpeed));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));

        addCommonTargets();
    }

    // ============ SERVER: VANILLA ENTRYPOINT ============
    @Override
    public void performRangedAttack(LivingEntity target, float distanceFactor) {
        if (this.level().isClientSide) return;
        // No attack starts while dead, dying or shocked, or without a living target.
        if (!this.isAlive() || this.isDeadOrDying() || this.isCogElectroshocked()) return;
        if (target == null || !target.isAlive()) return;

        // Cooldown and a running attack both block new attacks, so extra calls from the goal are
        // ignored.
        if (attackCooldown > 0) return;
        if (attackAnimTick > 0) return;

        RangedAttackConfig cfg = getRangedAttackConfig();

        queuedTarget = target;
        // Starting at 1 begins the timeline. Example with shootTick 10 and length 20: server ticks
        // see values 1 to 20 and shoot at 10, then the value 21 resets the attack. A shootTick
        // outside 1 to the length never fires.
        attackAnimTick = 1;
        shotThisAttack = false;
        // The cooldown counts from the start of the attack, not its end, so a cooldown shorter
        // than the animation does not overlap attacks.
        attackCooldown = cfg.attackCooldown;

        if (alternatesArms()) {
            // Sets arm 1 then 2 in turn, so the client plays right and left animations one after
            // the other.
            this.entityData.set(ATTACK_ARM, shootRightNext ? 1 : 2);
            shootRightNext = !shootRightNext;
        } else {
            this.entityData.set(ATTACK_ARM, 1);
        }

        // Starts the client-visible countdown at the full animation length.
        this.entityData.set(RANGED_ATTACK_ANIM_TICKS, cfg.attackAnimLength);
    }

    // ============ SHARED TICK SERVER ============
    protected void serverTickRangedAttack() {
        // Death or shock cancels the attack before it fires, but the cooldown stays and resumes
        // counting once the mob recovers.
        if (!this.isAlive() || this.isDeadOrDying() || this.isCogElectroshocked()) {
            resetRangedAttackState();
            return;
        }

        if (attackCooldown > 0) attackCooldown--;

        int animTicks = this.entityData.get(RANGED_ATTACK_ANIM_TICKS);
        // The synced counter counts down on its own timeline, so the client animation runs for
        // attackAnimLength ticks even if attackAnimTick was reset earlier.
        if (animTicks > 0) this.entityData.set(RANGED_ATTACK_ANIM_TICKS, animTicks - 1);

        if (attackAnimTick <= 0) return;

        // A target that dies or is dropped before shootTick cancels the attack without a shot.
        if (queuedTarget == null || !queuedTarget.isAlive()) {
            resetRangedAttackState();
            return;
        }

        RangedAttackConfig cfg = getRangedAttackConfig();

        if (attackAnimTick == cfg.shootTick && !shotThisAttack) {
            shotThisAttack = true;
            shootProjectile(queuedTarget);
        }

        attackAnimTick++;
        // Resets once the timeline passes the animation length, which frees performRangedAttack
        // for the next attack once the cooldown allows.
        if (attackAnimTick > cfg.attackAnimLength) {
            resetRangedAttackState();
        }
    }

    /**
     * The cooldown and shootRightNext are left as they are, so the cooldown still holds and arm
     * alternation carries on.
     */
    protected void resetRangedAttackState() {
        attackAnimTick = 0;
        shotThisAttack = false;
        queuedTarget = null;
        this.entityData.set(RANGED_ATTACK_ANIM_TICKS, 0);
        this.entityData.set(ATTACK_ARM, 0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(RANGED_ATTACK_ANIM_TICKS, 0);
        builder.define(ATTACK_ARM, 0);
    }

    // ============ CLIENT ANIMATION ============
    protected void setupAnimationStates() {
        tickIdleAnimation();

        int rangedTicks = this.entityData.get(RANGED_ATTACK_ANIM_TICKS);
        int arm = this.entityData.get(ATTACK_ARM);

        if (rangedTicks > 0) {
            rangedAttackAnimationState.startIfStopped(this.tickCount);

            // With arm 0 neither side animation is touched; only the general attack animation
            // runs.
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

        // Electroshock overrides the attack animations and returns, so the death and cog loop
        // branches are skipped while shocked.
        if (this.shouldPlayCogElectroshockAnimation()) {
            electroshockAnimationState.startIfStopped(this.tickCount);
            rangedAttackAnimationState.stop();
            rangedAttackRightAnimationState.stop();
            rangedAttackLeftAnimationState.stop();
            return;
        }

        // Dying stops the loops and starts the death animation once. Returning keeps the cog loop
        // from starting again.
        if (this.isDeadOrDying()) {
            deathAnimationState.startIfStopped(this.tickCount);
            idleAnimationState.stop();
            cogAnimationState.stop();
            rangedAttackRightAnimationState.stop();
            rangedAttackLeftAnimationState.stop();
            stopExtraAnimationsOnDeath();
            return;
        }

        // Reached only when neither shocked nor dying, so this is where a finished shock animation
        // stops.
        electroshockAnimationState.stop();
        cogAnimationState.startIfStopped(this.tickCount);
        startExtraLoopAnimations();
    }

    @Override
    public void tick() {
        // The parent tick refreshes the synced electroshock flag first, and that flag and the
        // effect are what the attack logic and animations below check.
        super.tick();

        if (!this.level().isClientSide) {
            serverTickRangedAttack();
        }

        if (this.level().isClientSide()) {
            setupAnimationStates();
        }
    }
}
