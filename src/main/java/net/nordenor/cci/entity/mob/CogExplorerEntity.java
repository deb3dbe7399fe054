/*
 * Defines a small overworld surface mob whose only attack is an electric spin. A synced SPINNING
 * flag drives the client spin clip and the special mob state reported to the base class;
 * setSpinning writes it and isSpinning reads it on both sides. The same spin timing constants feed
 * both the base melee config and the spin goal, which keeps the two in step. Each successful melee
 * hit applies a short electroshock effect on the server.
 */
package net.nordenor.cci.entity.mob;

import net.nordenor.cci.entity.ai.ElectricSpinAttackGoal;
import net.nordenor.cci.entity.ai.SpinComboAttacker;
import net.nordenor.cci.entity.base.AbstractCogMeleeEntity;
import net.nordenor.cci.entity.base.CogMobState;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;

public class CogExplorerEntity extends AbstractCogMeleeEntity implements SpinComboAttacker {
    /**
     * Boolean kept in synced entity data so the client can mirror whether the server is spinning.
     * It must be registered in defineSynchedData before any get or set.
     */
    private static final EntityDataAccessor<Boolean> SPINNING =
            SynchedEntityData.defineId(CogExplorerEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Spin timing in ticks, plus the hit radius in blocks, handed unchanged to
     * ElectricSpinAttackGoal. The clip length and start tick also go into the melee config, so
     * change them together.
     */
    private static final int SPIN_ANIMATION_LENGTH    = 30;
    private static final int SPIN_DAMAGE_START_TICK   = 6;
    private static final int SPIN_HIT_COUNT           = 3;
    private static final int SPIN_HIT_INTERVAL        = 5;
    private static final double SPIN_RADIUS           = 2.0D;

    private static final int ATTACK_COOLDOWN_TICKS    = 20;
    /**
     * Squared distance, 2.5 blocks squared. It is given to both the melee config and the spin
     * goal.
     */
    private static final double EXTRA_REACH_SQ        = 6.25D;
    private static final double GOAL_SPEED            = 1.0D;
    private static final double STROLL_SPEED          = 0.8D;

    /**
     * Electroshock lasts 60 ticks, three seconds at 20 ticks per second, at amplifier 0, which is
     * the first level.
     */
    private static final int ELECTROSHOCK_DURATION   = 60;
    private static final int ELECTROSHOCK_AMPLIFIER  = 0;

    public final AnimationState spinAnimationState = new AnimationState();

    /**
     * Client-side countdown for the spin clip; zero means no clip is running.
     */
    protected int spinAnimationTimeout = 0;

    public CogExplorerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    // Overworld surface only: open sky, solid floor, two free blocks (thin snow allowed).
    public static boolean canSpawn(EntityType<CogExplorerEntity> type,
                                   ServerLevelAccessor level,
                                   MobSpawnType spawnType,
                                   BlockPos pos,
                                   RandomSource random) {
        ServerLevel serverLevel = level.getLevel();

        if (serverLevel.dimension() != Level.OVERWORLD) return false;
        // Spawns are refused below Y 64, even under open sky.
        if (pos.getY() < 64) return false;

        if (!serverLevel.canSeeSky(pos)) return false;

        if (!level.getBlockState(pos.below()).isSolid()) return false;

        BlockState at = level.getBlockState(pos);
        // A non-air block passes only if it is snow. For example, snow with 2 layers is allowed,
        // while 3 layers fails the next check.
        if (!level.isEmptyBlock(pos) && !at.is(Blocks.SNOW)) return false;
        if (at.is(Blocks.SNOW) && at.getValue(SnowLayerBlock.LAYERS) > 2) return false;

        // The two blocks above the spawn position must be air to give headroom.
        if (!level.isEmptyBlock(pos.above())) return false;
        if (!level.isEmptyBlock(pos.above(2))) return false;

        // Only after all placement checks does it defer to the vanilla monster rules, such as
        // difficulty and light level.
        return Monster.checkMonsterSpawnRules(type, level, spawnType, pos, random);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 16.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.26D)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.ATTACK_DAMAGE, 2.0D)
                .add(Attributes.ARMOR, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 35.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.2D)
                .add(Attributes.ATTACK_KNOCKBACK, 0.3D);
    }

    @Override
    protected MeleeAttackConfig getMeleeConfig() {
        // The spin clip length and damage start tick double as the base melee timing, so the base
        // class treats the spin as this mob's normal attack.
        return new MeleeAttackConfig(
                SPIN_ANIMATION_LENGTH,
                SPIN_DAMAGE_START_TICK,
                ATTACK_COOLDOWN_TICKS,
                EXTRA_REACH_SQ
        );
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));

        // Priority 1, behind only floating, so the spin attack outranks wandering and looking
        // around.
        this.goalSelector.addGoal(1, new ElectricSpinAttackGoal<>(
                this,
                GOAL_SPEED,
                true,
                SPIN_ANIMATION_LENGTH,
                SPIN_DAMAGE_START_TICK,
                SPIN_HIT_COUNT,
                SPIN_HIT_INTERVAL,
                SPIN_RADIUS,
                ATTACK_COOLDOWN_TICKS,
                EXTRA_REACH_SQ
        ));

        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, STROLL_SPEED));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));

        // Target selection comes from the base class helper once the movement and attack goals are
        // in place.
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
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Starts false, so a freshly spawned or loaded entity is not spinning.
        builder.define(SPINNING, false);
    }

    @Override
    public void onSuccessfulMeleeHit(LivingEntity target) {
        // Effects are added only on the server side, which syncs them to clients. The flags give a
        // non-ambient effect with hidden particles and a visible icon.
        if (!this.level().isClientSide()) {
            target.addEffect(new MobEffectInstance(
                    ModEffects.ELECTROSHOCK,
                    ELECTROSHOCK_DURATION,
                    ELECTROSHOCK_AMPLIFIER,
                    false,
                    false,
                    true
            ));
        }
    }

    @Override
    public void playAmbientSound() {
        this.playCogAmbient(ModSounds.COG_IDLE_1.get());
    }

    @Override
    protected SoundEvent getStepSoundEvent() {
        return ModSounds.TRACKS.get();
    }

    @Override
    protected float getStepSoundPitch() {
        return 1.5F;
    }

    @Override
    protected void setupAnimationStates() {
        // Dying takes precedence. The death clip starts, every other clip stops, and nothing else
        // runs on this call.
        if (this.getCurrentState() == CogMobState.DYING) {
            this.deathAnimationState.startIfStopped(this.tickCount);
            this.idleAnimationState.stop();
            this.cogAnimationState.stop();

            this.attackingAnimationState.stop();
            this.spinAnimationState.stop();

            return;
        }

        // Electroshock comes next and suppresses both attack clips, while the idle and cog clips
        // keep their current state.
        if (this.shouldPlayCogElectroshockAnimation()) {
            this.electroshockAnimationState.startIfStopped(this.tickCount);
            this.attackingAnimationState.stop();
            this.spinAnimationState.stop();
            return;
        }

        this.electroshockAnimationState.stop();

        // Idle obbligatorio in tutti gli altri stati.
        this.tickIdleAnimation();
        this.cogAnimationState.startIfStopped(this.tickCount);

        // While spinning, the countdown is set to 30 and drops by one per call. When it reaches
        // zero the clip restarts, so a spin that outlasts the clip replays it. The plain attack
        // clip is stopped in both branches, so it never plays for this mob.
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

            attackingAnimationState.stop();
            attackingAnimationTimeout = 0;
        }
    }

    @Override
    protected void updateWalkAnimation(float speed) {
        float walkAmount;

        if (this.getPose() == Pose.STANDING) {
            // Speed is scaled by 6 and capped at 1: 0.1 gives 0.6, and 0.2 or more gives a full
            // swing. Any non-standing pose gives 0, so the legs settle, and the 0.2 factor eases
            // toward the target value.
            walkAmount = Math.min(speed * 6.0F, 1.0F);
        } else {
            walkAmount = 0.0F;
        }

        this.walkAnimation.update(walkAmount, 0.2F);
    }

    @Override
    protected boolean shouldUseSpecialMobState() {
        // The spin flag is the only source of a special state, which is reported as
        // SPIN_ATTACKING.
        return this.isSpinning();
    }

    @Override
    protected CogMobState getSpecialMobState() {
        return CogMobState.SPIN_ATTACKING;
    }
}
