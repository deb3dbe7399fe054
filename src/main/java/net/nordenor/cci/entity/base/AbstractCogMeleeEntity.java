/*
 * Base for melee cog mobs, turning combat and movement into one synced state that client
 * animations follow. Each tick, updateCogMobState picks a CogMobState by priority and stores its
 * ordinal in MOB_STATE. On the client, setupAnimationStates then reads it back through
 * getCurrentState. Subclasses supply a MeleeAttackConfig. addBaseMeleeGoals copies its values into
 * a TimedMeleeAttackGoal, and since that method is not called in this class, a subclass has to
 * call it to get these goals. The ATTACKING flag that the goal can set through setAttacking is
 * what moves the state into MELEE_ATTACKING.
 */
package net.nordenor.cci.entity.base;

import com.mojang.logging.LogUtils;

import net.nordenor.cci.entity.ai.TimedMeleeAttackGoal;
import net.nordenor.cci.entity.ai.TimedMeleeAttacker;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.slf4j.Logger;

public abstract class AbstractCogMeleeEntity extends AbstractCogMonster implements TimedMeleeAttacker {

    // ============ SYNCHED DATA ============
    protected static final EntityDataAccessor<Boolean> ATTACKING =
            SynchedEntityData.defineId(AbstractCogMeleeEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Holds a CogMobState ordinal rather than the enum, so reordering CogMobState changes what
     * each stored number means.
     */
    protected static final EntityDataAccessor<Integer> MOB_STATE =
            SynchedEntityData.defineId(AbstractCogMeleeEntity.class, EntityDataSerializers.INT);

    // ============ ANIMATION STATES ============
    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState cogAnimationState = new AnimationState();
    public final AnimationState attackingAnimationState = new AnimationState();
    public final AnimationState deathAnimationState = new AnimationState();

    // ============ ANIMATION TIMELINES ============
    protected int idleAnimationTimeout = 0;
    /**
     * Ticks left before the attack animation may start again while the state stays
     * MELEE_ATTACKING. It keeps decreasing below zero outside attacks, so the next attack starts
     * its animation at once.
     */
    public int attackingAnimationTimeout = 0;

    protected AbstractCogMeleeEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    // ============ ABSTRACT CONFIG ============
    protected abstract MeleeAttackConfig getMeleeConfig();

    // ============ MELEE SETTINGS (CONFIGURABLE) ============
    protected static class MeleeAttackConfig {
        /**
         * All six values are passed unchanged to TimedMeleeAttackGoal when the goals are built;
         * animationLength is also read on the client to time attack animation restarts.
         */
        public final int animationLength;
        public final int hitTick;
        public final int cooldown;
        public final double reach;
        public final boolean canBreakShield;
        public final float shieldBreakChance;

        public MeleeAttackConfig(int animationLength, int hitTick, int cooldown, double reach) {
            // Defaults: no shield breaking, so the chance of 1 goes unused.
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

    // ============ MELEE SETTINGS (CONFIGURABLE) ============
    protected double getMeleeMoveSpeed() {
        return 1.0;
    }

    protected boolean shouldMeleeFollowEvenIfNotSeen() {
        return true;
    }

    protected double getRandomStrollSpeed() {
        return 0.8;
    }

    // ============ ACCESSORS: TimedMeleeAttacker ============
    @Override
    public void setAttacking(boolean attacking) {
        // Stored as synced data, so updateCogMobState sees the same flag on both sides when it
        // checks isAttacking.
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
        // New entities start IDLE until the first updateCogMobState call.
        builder.define(MOB_STATE, CogMobState.IDLE.ordinal());
    }

    // ============ HOOKS ============
    protected int getAttackAnimationLength() {
        return getMeleeConfig().animationLength;
    }

    protected void tickIdleAnimation() {
        if (this.idleAnimationTimeout <= 0) {
            // Picks a random pause of 80 to 119 ticks before the idle animation restarts.
            this.idleAnimationTimeout = this.random.nextInt(40) + 80;
            this.idleAnimationState.start(this.tickCount);
        } else {
            this.idleAnimationTimeout--;
        }
    }

    protected void startExtraLoopAnimations() {}

    protected void stopExtraAnimationsOnDeath() {}

    // ============ GOALS ============
    protected void addBaseMeleeGoals() {
        MeleeAttackConfig cfg = getMeleeConfig();

        // Lower numbers have higher priority, so floating comes first and the melee goal outranks
        // strolling and looking around.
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

        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, getRandomStrollSpeed()));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));

        // Adds the shared target goals from AbstractCogMonster, so the melee goal has someone to
        // chase.
        addCommonTargets();
    }

    // ============ ANIMATION CLIENT ============
    protected void setupAnimationStates() {
        tickIdleAnimation();

        // Cuts the attack animation short as soon as the state leaves MELEE_ATTACKING, instead of
        // letting it play out.
        if (this.getCurrentState() != CogMobState.MELEE_ATTACKING) {
            attackingAnimationState.stop();
        }

        // Electroshock overrides the attack and extra animations. It is cleared here once the
        // shock ends.
        if (shouldPlayCogElectroshockAnimation()) {
            electroshockAnimationState.startIfStopped(this.tickCount);
            attackingAnimationState.stop();
            stopExtraAnimationsOnDeath();
        } else {
            electroshockAnimationState.stop();
        }

        // Returning skips the attack, death and cog loop handling for the whole shocked period.
        // This flag is false while dying, so a death is never hidden.
        if (shouldPlayCogElectroshockAnimation()) {
            return;
        }

        // Example with animationLength 20: on the first attacking tick the timeout becomes 20 and
        // the animation starts. The next 20 ticks count it down to 0, so a continued attack
        // restarts it 21 ticks after the last start.
        if (this.getCurrentState() == CogMobState.MELEE_ATTACKING
                && this.attackingAnimationTimeout <= 0) {

            this.attackingAnimationTimeout = getAttackAnimationLength();
            this.attackingAnimationState.start(this.tickCount);
        } else {
            this.attackingAnimationTimeout--;
        }

        // Once dying, the death animation starts once. The loops stop, and the early return keeps
        // the cog loop from starting again.
        if (this.getCurrentState() == CogMobState.DYING) {
            deathAnimationState.startIfStopped(this.tickCount);

            this.idleAnimationState.stop();
            this.cogAnimationState.stop();
            this.attackingAnimationState.stop();

            stopExtraAnimationsOnDeath();

            return;
        }

        cogAnimationState.startIfStopped(this.tickCount);
        startExtraLoopAnimations();
    }

    @Override
    public void tick() {
        super.tick();
        // The state is refreshed before the client reads it for animations in the same tick.
        updateCogMobState();

        if (this.level().isClientSide()) {
            setupAnimationStates();
        }
    }

    /**
     * Mirror written only by setCurrentState; getCurrentState reads the synced value, not this
     * field.
     */
    protected CogMobState currentState = CogMobState.IDLE;
    private static final boolean DEBUG_STATES = false;

    // ============ STATE ACCESS ============
    public CogMobState getCurrentState() {
        // An id outside the enum's range falls back to IDLE instead of throwing.
        int id = this.entityData.get(MOB_STATE);

        if (id >= 0 && id < CogMobState.values().length) {
            return CogMobState.values()[id];
        }

        return CogMobState.IDLE;
    }

    private static final Logger LOGGER = LogUtils.getLogger();

    protected void setCurrentState(CogMobState state) {
        // Returns early when nothing changed, so the field and the synced value are written only
        // on a real transition.
        if (this.getCurrentState() == state) return;

        this.currentState = state;
        this.entityData.set(MOB_STATE, state.ordinal());
    }

    /**
     * Priority order: dying, electroshocked, subclass special state, attacking, moving, idle; the
     * first match wins. The moving threshold of 0.001 on squared horizontal speed is about 0.032
     * blocks per tick.
     */
    protected void updateCogMobState() {
        if (this.isDeadOrDying()) {
            setCurrentState(CogMobState.DYING);
            return;
        }

        if (isCogElectroshocked()) {
            setCurrentState(CogMobState.ELECTROSHOCKED);
            return;
        }

        if (shouldUseSpecialMobState()) {
            setCurrentState(getSpecialMobState());
            return;
        }

        if (this.isAttacking()) {
            setCurrentState(CogMobState.MELEE_ATTACKING);
            return;
        }

        if (this.getDeltaMovement().horizontalDistanceSqr() > 0.001) {
            setCurrentState(CogMobState.MOVING);
        } else {
            setCurrentState(CogMobState.IDLE);
        }
    }

    // Hooks for specific cogs
    protected boolean shouldUseSpecialMobState() {
        return false;
    }

    protected CogMobState getSpecialMobState() {
        return CogMobState.IDLE;
    }

}
