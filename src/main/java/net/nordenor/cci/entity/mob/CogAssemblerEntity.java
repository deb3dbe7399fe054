/*
 * A fast melee mob that mixes single strikes with a spinning, multi-hit attack.
 * SpinComboAttackGoal receives all of the timing constants and turns the spin on and off through
 * setSpinning. The SPINNING flag is synched and, through shouldUseSpecialMobState and
 * getSpecialMobState, makes the mob report SPIN_ATTACKING. setupAnimationStates reads that state
 * and picks animations in priority order: death, then electroshock, then spin, then the normal
 * attack, with the idle and cog loops running underneath.
 */
package net.nordenor.cci.entity.mob;

import net.nordenor.cci.entity.ai.SpinComboAttackGoal;
import net.nordenor.cci.entity.ai.SpinComboAttacker;
import net.nordenor.cci.entity.base.AbstractCogMeleeEntity;
import net.nordenor.cci.entity.base.CogMobState;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class CogAssemblerEntity extends AbstractCogMeleeEntity implements SpinComboAttacker {
    /**
     * Synched so clients know when a spin is underway; a true value maps to the SPIN_ATTACKING mob
     * state.
     */
    private static final EntityDataAccessor<Boolean> SPINNING =
            SynchedEntityData.defineId(CogAssemblerEntity.class, EntityDataSerializers.BOOLEAN);

    private static final int NORMAL_ATTACK_ANIMATION_LENGTH = 12;
    private static final int NORMAL_ATTACK_DAMAGE_TICK = 5;

    private static final int SPIN_ANIMATION_LENGTH = 40;
    private static final int SPIN_DAMAGE_START_TICK = 7;
    private static final int SPIN_HIT_COUNT = 6;
    private static final int SPIN_HIT_INTERVAL = 5;
    private static final double SPIN_RADIUS = 2.75D;
    private static final int ATTACK_COOLDOWN_TICKS = 10;
    /**
     * Kept squared, so 6.25 corresponds to 2.5 blocks.
     */
    private static final double EXTRA_REACH_SQ = 6.25D;
    private static final double GOAL_SPEED = 1.1D;
    private static final double STROLL_SPEED = 0.8D;

    public final AnimationState spinAnimationState = new AnimationState();
    protected int spinAnimationTimeout = 0;



    public CogAssemblerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.32D)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.ATTACK_DAMAGE, 7.0D)
                .add(Attributes.ARMOR, 4.0D)
                .add(Attributes.FOLLOW_RANGE, 20.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.2D)
                .add(Attributes.ATTACK_KNOCKBACK, 1.2D);
    }

    @Override
    protected MeleeAttackConfig getMeleeConfig() {
        // Uses the same normal-attack numbers that the spin goal receives, so the base melee logic
        // and the goal agree on timing.
        return new MeleeAttackConfig(NORMAL_ATTACK_ANIMATION_LENGTH, NORMAL_ATTACK_DAMAGE_TICK, ATTACK_COOLDOWN_TICKS, EXTRA_REACH_SQ);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new SpinComboAttackGoal<>(
                this, GOAL_SPEED, true,
                NORMAL_ATTACK_ANIMATION_LENGTH, NORMAL_ATTACK_DAMAGE_TICK, SPIN_ANIMATION_LENGTH, SPIN_DAMAGE_START_TICK,
                SPIN_HIT_COUNT, SPIN_HIT_INTERVAL, SPIN_RADIUS,
                ATTACK_COOLDOWN_TICKS, EXTRA_REACH_SQ));
        goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, STROLL_SPEED));
        goalSelector.addGoal(3, new RandomLookAroundGoal(this));
        // Two door goals: one closes the door after passing through, the other leaves it open.
        goalSelector.addGoal(4, new OpenDoorGoal(this, true));
        goalSelector.addGoal(5, new OpenDoorGoal(this, false));
        addCommonTargets();
    }

    @Override
    public void setSpinning(boolean spinning) {
        // Called through the SpinComboAttacker interface to start and end a spin; the synched
        // value drives the special mob state.
        this.entityData.set(SPINNING, spinning);
    }

    @Override
    public boolean isSpinning() {
        return this.entityData.get(SPINNING);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builderDefines) {
        super.defineSynchedData(builderDefines);
        builderDefines.define(SPINNING, false);
    }

    @Override
    public void playAmbientSound() {
        playCogAmbient(ModSounds.COG_IDLE_1.get());
    }

    @Override
    protected SoundEvent getStepSoundEvent() {
        return ModSounds.TRACKS.get();
    }

    @Override
    protected float getStepSoundVolume() {
        return 0.3F;
    }

    @Override
    protected float getStepSoundPitch() {
        return 1.25F;
    }

    @Override
    protected void setupAnimationStates() {
        // Death overrides everything: its animation runs alone and every other loop stops.
        if(this.getCurrentState() == CogMobState.DYING) {
            this.deathAnimationState.startIfStopped(this.tickCount);
            this.idleAnimationState.stop();
            this.cogAnimationState.stop();
            this.attackingAnimationState.stop();
            this.spinAnimationState.stop();
            return;
        }

        // Electroshock suppresses the attack and spin animations but leaves the idle and cog loops
        // as they were.
        if(this.shouldPlayCogElectroshockAnimation()) {
            this.electroshockAnimationState.startIfStopped(this.tickCount);
            this.attackingAnimationState.stop();
            this.spinAnimationState.stop();
            return;
        } else {
            this.electroshockAnimationState.stop();
        }

        this.tickIdleAnimation();
        this.cogAnimationState.startIfStopped(this.tickCount);

        if(this.getCurrentState() == CogMobState.SPIN_ATTACKING) {
            this.attackingAnimationState.stop();
            this.attackingAnimationTimeout = 0;
            // While the spin state lasts, the animation restarts every cycle: a start sets the
            // timeout to 40, each later call counts it down, and at zero it starts again.
            if(this.spinAnimationTimeout <= 0) {
                this.spinAnimationTimeout = SPIN_ANIMATION_LENGTH;
                this.spinAnimationState.start(this.tickCount);
            } else {
                this.spinAnimationTimeout--;
            }
            return;
        }

        // Leaving the spin state resets its timeout, so the next spin starts its animation at
        // once.
        this.spinAnimationState.stop();
        this.spinAnimationTimeout = 0;
        if(this.isAttacking()) {
            // Same restart cycle as the spin, but 12 ticks long, while isAttacking stays true;
            // stopping also zeroes the timeout for the next swing.
            if(this.attackingAnimationTimeout <= 0) {
                this.attackingAnimationTimeout = NORMAL_ATTACK_ANIMATION_LENGTH;
                this.attackingAnimationState.start(this.tickCount);
            } else {
                this.attackingAnimationTimeout--;
            }
        } else {
            this.attackingAnimationState.stop();
            this.attackingAnimationTimeout = 0;
        }
    }

    @Override
    protected void updateWalkAnimation(float speed) {
        float walkAmount;
        if(this.getPose() == Pose.STANDING) {
            // Walk amount grows with speed and caps at 1: a speed of 0.1 gives 0.6 and 0.2 gives
            // 1.0. Any pose other than standing freezes the walk cycle, and 0.2 is the blend rate.
            walkAmount = Math.min(speed * 6.0F, 1.0F);
        } else {
            walkAmount = 0.0F;
        }
        this.walkAnimation.update(walkAmount, 0.2F);
    }

    @Override
    protected boolean shouldUseSpecialMobState() { return this.isSpinning(); }

    @Override
    protected CogMobState getSpecialMobState() { return CogMobState.SPIN_ATTACKING; }


}
