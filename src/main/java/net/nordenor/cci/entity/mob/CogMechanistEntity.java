/*
 * Defines a heavier cog melee mob that mixes a normal swing with a spin combo and can summon at
 * most one assistant drone. Two synced flags, SPINNING and CALLING_ASSISTANT, are set through the
 * goals and read on the client to pick animation clips and on both sides to report a special mob
 * state. The call goal checks canCallAssistant, then callAssistantDrone spawns the drone and sets
 * assistantCalled. That flag is saved to NBT, so the one-time limit survives reloads. Successful
 * melee hits may stun, and each finalized spawn holds a wrench.
 */
package net.nordenor.cci.entity.mob;

import com.simibubi.create.AllItems;

import javax.annotation.Nullable;

import net.nordenor.cci.entity.ai.AssistantCallingMob;
import net.nordenor.cci.entity.ai.CogMechanistCallAssistantGoal;
import net.nordenor.cci.entity.ai.SpinComboAttackGoal;
import net.nordenor.cci.entity.ai.SpinComboAttacker;
import net.nordenor.cci.entity.base.AbstractCogMeleeEntity;
import net.nordenor.cci.entity.base.CogMobState;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModEntities;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public class CogMechanistEntity extends AbstractCogMeleeEntity implements SpinComboAttacker, AssistantCallingMob {
    /**
     * 25% chance per successful hit, tested with nextFloat in [0, 1). The stun lasts 30 ticks at
     * amplifier 0.
     */
    private static final float STUNNED_CHANCE = 0.25F;
    private static final int STUNNED_DURATION = 30;
    private static final int STUNNED_AMPLIFIER = 0;

    private static final EntityDataAccessor<Boolean> SPINNING =
            SynchedEntityData.defineId(CogMechanistEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> CALLING_ASSISTANT =
            SynchedEntityData.defineId(CogMechanistEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Normal swing: a 29-tick clip with damage at tick 14. These values go to both the melee
     * config and the combo goal.
     */
    private static final int NORMAL_ATTACK_ANIMATION_LENGTH = 29;
    private static final int NORMAL_ATTACK_DAMAGE_TICK      = 14;

    /**
     * Spin combo: a 32-tick clip, with 3 hits 6 ticks apart starting at tick 10, reaching 2.75
     * blocks. The length also sets the client spin countdown.
     */
    private static final int SPIN_ANIMATION_LENGTH  = 32;
    private static final int SPIN_DAMAGE_START_TICK = 10;
    private static final int SPIN_HIT_COUNT         = 3;
    private static final int SPIN_HIT_INTERVAL      = 6;
    private static final double SPIN_RADIUS         = 2.75D;

    /**
     * The call clip lasts 40 ticks, and the goal is told to spawn the drone at tick 24, inside the
     * clip.
     */
    private static final int CALL_ASSISTANT_ANIMATION_LENGTH = 40;
    private static final int CALL_ASSISTANT_SPAWN_TICK       = 24;

    private static final int ATTACK_COOLDOWN_TICKS = 10;
    /**
     * Squared reach, 3 blocks squared.
     */
    private static final double EXTRA_REACH_SQ     = 9.0D;

    private static final double GOAL_SPEED   = 1.0D;
    private static final double STROLL_SPEED = 0.8D;

    public final AnimationState spinAnimationState = new AnimationState();
    public final AnimationState callAssistantAnimationState = new AnimationState();

    /**
     * Client-side countdowns for the spin and call clips; zero means the clip is not running.
     */
    protected int spinAnimationTimeout = 0;
    protected int callAssistantAnimationTimeout = 0;

    /**
     * Server-side one-shot guard. It is set only after a drone is created and added, and restored
     * from save data.
     */
    private boolean assistantCalled = false;

    public CogMechanistEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 40.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.32D)
                .add(Attributes.ATTACK_DAMAGE, 11.0D)
                .add(Attributes.ARMOR, 4.0D)
                .add(Attributes.FOLLOW_RANGE, 20.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.3D)
                .add(Attributes.ATTACK_KNOCKBACK, 1.3D);
    }

    @Override
    protected MeleeAttackConfig getMeleeConfig() {
        return new MeleeAttackConfig(
                NORMAL_ATTACK_ANIMATION_LENGTH,
                NORMAL_ATTACK_DAMAGE_TICK,
                ATTACK_COOLDOWN_TICKS,
                EXTRA_REACH_SQ
        );
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));

        // Ranked ahead of the attack goal, so once the health condition holds the call is
        // considered first.
        this.goalSelector.addGoal(1, new CogMechanistCallAssistantGoal<>(
                this,
                CALL_ASSISTANT_ANIMATION_LENGTH,
                CALL_ASSISTANT_SPAWN_TICK
        ));

        // Arguments run in this order: normal-swing timing, spin timing, shared cooldown and
        // reach, then the remaining flags and values as the goal defines them.
        this.goalSelector.addGoal(2, new SpinComboAttackGoal<>(
                this,
                GOAL_SPEED,
                true,

                NORMAL_ATTACK_ANIMATION_LENGTH,
                NORMAL_ATTACK_DAMAGE_TICK,

                SPIN_ANIMATION_LENGTH,
                SPIN_DAMAGE_START_TICK,
                SPIN_HIT_COUNT,
                SPIN_HIT_INTERVAL,
                SPIN_RADIUS,

                ATTACK_COOLDOWN_TICKS,
                EXTRA_REACH_SQ,

                true,
                1.0F,
                true,

                0.12F
        ));

        this.goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, STROLL_SPEED));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
        // Both door goals are registered: one built with close-after-passing true and one with
        // false.
        this.goalSelector.addGoal(5, new OpenDoorGoal(this, true));
        this.goalSelector.addGoal(6, new OpenDoorGoal(this, false));

        addCommonTargets();
    }

    @Override
    public void setSpinning(boolean spinning) {
        this.entityData.set(SPINNING, spinning);
    }

    @Override
    public boolean isSpinning() {
        return this.entityData.get(SPINNING);
    }

    @Override
    public void setCallingAssistant(boolean callingAssistant) {
        this.entityData.set(CALLING_ASSISTANT, callingAssistant);
    }

    /**
     * Read on both sides; it drives both the call clip and the special mob state.
     */
    public boolean isCallingAssistant() {
        return this.entityData.get(CALLING_ASSISTANT);
    }

    // The drone can be called only once, and only below half health while fighting.
    @Override
    public boolean canCallAssistant() {
        // With 40 max health the threshold is 20. The call becomes possible once health is 20 or
        // lower, provided a live target exists and no drone has been called yet.
        return !this.assistantCalled
                && this.getTarget() != null
                && this.getTarget().isAlive()
                && this.getHealth() <= this.getMaxHealth() * 0.50F;
    }

    @Override
    public boolean callAssistantDrone() {
        // Refuses on the client and after the first call, so repeated goal ticks cannot spawn a
        // second drone.
        if (this.level().isClientSide || this.assistantCalled) {
            return false;
        }

        if (!(this.level() instanceof ServerLevel serverLevel)) {
            return false;
        }

        AssistantDroneEntity drone = ModEntities.ASSISTANT_DRONE.get().create(serverLevel);

        // Creation can yield null. The call then reports failure and assistantCalled stays false,
        // so a later attempt may retry.
        if (drone == null) {
            return false;
        }

        // Only the horizontal look components are used. The drone appears up to 1.6 blocks out,
        // less when the mob looks up or down, and 1.2 blocks above the feet; facing level along +z
        // it lands at z + 1.6.
        Vec3 look = this.getLookAngle();

        double x = this.getX() + look.x * 1.60D;
        double y = this.getY() + 1.20D;
        double z = this.getZ() + look.z * 1.60D;

        drone.moveTo(x, y, z, this.getYRot(), 0.0F);
        // The drone takes the mechanist's current target and yaw, with zero pitch.
        drone.setTarget(this.getTarget());

        serverLevel.addFreshEntity(drone);

        // The flag is set only after addFreshEntity, so it is never set by the early-return
        // failures above.
        this.assistantCalled = true;
        return true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(SPINNING, false);
        builder.define(CALLING_ASSISTANT, false);
    }

    @Override
    public void playAmbientSound() {
        this.playCogAmbient(ModSounds.COG_IDLE_2.get());
    }

    @Override
    protected SoundEvent getStepSoundEvent() {
        return SoundEvents.NETHERITE_BLOCK_STEP;
    }

    @Override
    protected float getStepSoundVolume() {
        return 0.5F;
    }

    @Override
    protected float getStepSoundPitch() {
        return 0.75F;
    }

    @Override
    protected void setupAnimationStates() {
        // Uses isDeadOrDying, which is true once health is zero or below, rather than the base mob
        // state.
        if (this.isDeadOrDying()) {
            this.deathAnimationState.startIfStopped(this.tickCount);
            this.idleAnimationState.stop();
            this.cogAnimationState.stop();

            this.attackingAnimationState.stop();
            this.spinAnimationState.stop();
            this.callAssistantAnimationState.stop();

            return;
        }

        if (this.shouldPlayCogElectroshockAnimation()) {
            this.electroshockAnimationState.startIfStopped(this.tickCount);
            this.attackingAnimationState.stop();
            this.spinAnimationState.stop();
            this.callAssistantAnimationState.stop();
            return;
        }

        this.electroshockAnimationState.stop();

        // Idle obbligatorio in tutti gli altri stati.
        this.tickIdleAnimation();
        this.cogAnimationState.startIfStopped(this.tickCount);

        // After dying and electroshock, the priority is call, then spin, then normal swing. Each
        // higher branch stops and resets the lower clips, so only one attack-type clip plays at a
        // time.
        if (this.isCallingAssistant()) {
            this.attackingAnimationState.stop();
            this.spinAnimationState.stop();
            this.attackingAnimationTimeout = 0;
            this.spinAnimationTimeout = 0;

            // The countdown starts at 40 and drops by one per call. Reaching zero restarts the
            // clip, so a call that outlasts the clip replays it.
            if (callAssistantAnimationTimeout <= 0) {
                callAssistantAnimationTimeout = CALL_ASSISTANT_ANIMATION_LENGTH;
                callAssistantAnimationState.start(this.tickCount);
            } else {
                callAssistantAnimationTimeout--;
            }
        } else {
            callAssistantAnimationState.stop();
            callAssistantAnimationTimeout = 0;

            if (this.isSpinning()) {
                this.attackingAnimationState.stop();
                this.attackingAnimationTimeout = 0;

                if (spinAnimationTimeout <= 0) {
                    spinAnimationTimeout = SPIN_ANIMATION_LENGTH;
                    spinAnimationState.start(this.tickCount);
                } else {
                    spinAnimationTimeout--;
                }
            } else {
                spinAnimationState.stop();
                spinAnimationTimeout = 0;

                // isAttacking comes from the base class. The swing clip uses the same countdown
                // pattern, with a length of 29.
                if (this.isAttacking()) {
                    if (attackingAnimationTimeout <= 0) {
                        attackingAnimationTimeout = NORMAL_ATTACK_ANIMATION_LENGTH;
                        attackingAnimationState.start(this.tickCount);
                    } else {
                        attackingAnimationTimeout--;
                    }
                } else {
                    attackingAnimationState.stop();
                    attackingAnimationTimeout = 0;
                }
            }
        }
    }

    @Override
    protected void updateWalkAnimation(float speed) {
        float walkAmount;

        if (this.getPose() == Pose.STANDING) {
            // Speed times 6, capped at 1: 0.05 gives 0.3. Non-standing poses give 0.
            walkAmount = Math.min(speed * 6.0F, 1.0F);
        } else {
            walkAmount = 0.0F;
        }

        this.walkAnimation.update(walkAmount, 0.2F);
    }

    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level,
                                        DifficultyInstance difficulty,
                                        MobSpawnType spawnType,
                                        @Nullable SpawnGroupData spawnData) {
        SpawnGroupData data = super.finalizeSpawn(level, difficulty, spawnType, spawnData);

        // The wrench replaces any main-hand item the super call may have set, on every finalized
        // spawn.
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(AllItems.WRENCH.get()));

        return data;
    }

    @Override
    protected boolean shouldUseSpecialMobState() {
        // Calling outranks spinning here, matching the animation code, so a mob flagged for both
        // reports CALLING_ASSISTANT.
        return this.isCallingAssistant() || this.isSpinning();
    }

    @Override
    protected CogMobState getSpecialMobState() {
        return this.isCallingAssistant()
                ? CogMobState.CALLING_ASSISTANT
                : CogMobState.SPIN_ATTACKING;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Saved under "AssistantCalled" so a reloaded mechanist cannot call a second drone. A
        // missing tag reads back as false.
        tag.putBoolean("AssistantCalled", this.assistantCalled);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.assistantCalled = tag.getBoolean("AssistantCalled");
    }

    @Override
    public void onSuccessfulMeleeHit(LivingEntity target) {
        // The client check comes first, so the random value is drawn only on the server.
        if (!this.level().isClientSide() && this.getRandom().nextFloat() < STUNNED_CHANCE) {
            target.addEffect(new MobEffectInstance(
                    ModEffects.STUNNED,
                    STUNNED_DURATION,
                    STUNNED_AMPLIFIER
            ));
        }
    }
}
