/*
 * Shared base for cog mobs that mainly handles the mod's electroshock effect. On the server, tick
 * copies whether the effect is active into a synced flag that clients read for animation. While
 * the effect lasts, aiStep stops navigation and damps horizontal motion, and travel runs with no
 * input. Around that it adds overridable hooks for projectile resistance, fire immunity and soul
 * sand, shared target goals, ambient and step sound helpers, walk animation scaling and removal
 * after a fixed death time.
 */
package net.nordenor.cci.entity.base;

import net.nordenor.cci.entity.ai.CogsHurtByTargetGoal;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModSounds;
import net.nordenor.cci.registry.ModTags;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractCogMonster extends Monster {

    /**
     * tickDeath removes the entity on the server when deathTime reaches exactly this value,
     * leaving the death animation this many ticks to play.
     */
    protected static final int DEATH_ANIM_TICKS = 30;
    /**
     * Written only on the server in tick; clients read it through
     * shouldPlayCogElectroshockAnimation.
     */
    private static final EntityDataAccessor<Boolean> COG_ELECTROSHOCKED =
            SynchedEntityData.defineId(AbstractCogMonster.class, EntityDataSerializers.BOOLEAN);

    public final AnimationState electroshockAnimationState = new AnimationState();

    protected AbstractCogMonster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    // ====== EXTENSION HOOKS (per specific cog) ======
    protected float getProjectileResistance() { return 0.0F; } // 0..1
    protected boolean isNetherMob() { return false; }
    protected boolean ignoresSoulSandSlowdown() { return false; }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(COG_ELECTROSHOCKED, false);
    }

    @Override
    public void tick() {
        super.tick();

        // The effect check runs on the server only. The result reaches clients through the synced
        // flag and is forced false once the mob is dying.
        if (!this.level().isClientSide()) {
            this.entityData.set(
                    COG_ELECTROSHOCKED,
                    this.hasEffect(ModEffects.ELECTROSHOCK) && !this.isDeadOrDying()
            );
        }
    }

    public boolean shouldPlayCogElectroshockAnimation() {
        return this.entityData.get(COG_ELECTROSHOCKED) && !this.isDeadOrDying();
    }


    /**
     * Only Wither and electroshock can be applied; every other effect, and null, is rejected.
     */
    public boolean canBeAffected(MobEffectInstance instance) {
        if (instance == null) return false;

        if (instance.getEffect().is(MobEffects.WITHER)) return true;
        return instance.getEffect().is(ModEffects.ELECTROSHOCK);
    }

    /**
     * Reads the effect directly, unlike the synced flag, and drives the movement lock, travel and
     * the melee state.
     */
    public boolean isCogElectroshocked() {
        return this.hasEffect(ModEffects.ELECTROSHOCK);
    }

    protected void tickCogElectroshockLock() {
        if (!this.isCogElectroshocked() || this.isDeadOrDying()) {
            return;
        }

        // Clears the path, pins the move target to the current spot at speed 0 and stops
        // sprinting, so the AI cannot walk on.
        this.getNavigation().stop();
        this.getMoveControl().setWantedPosition(this.getX(), this.getY(), this.getZ(), 0.0D);
        this.setSprinting(false);

        Vec3 v = this.getDeltaMovement();
        // Keeps 5% of horizontal speed, for example 0.2 becomes 0.01, and leaves vertical speed
        // untouched so falling still works.
        this.setDeltaMovement(v.x * 0.05D, v.y, v.z * 0.05D);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Runs after super.aiStep so the lock overrides whatever movement the AI chose this tick.
        this.tickCogElectroshockLock();
    }

    @Override
    public void travel(Vec3 travelVector) {
        if (this.isCogElectroshocked() && !this.isDeadOrDying()) {
            // Travel still runs with zero input, so gravity and friction keep applying while the
            // shocked mob stands still.
            super.travel(Vec3.ZERO);
            return;
        }

        super.travel(travelVector);
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return ModSounds.COG_HURT.get();
    }

    protected SoundEvent getDeathSound() {
        return ModSounds.COG_DEATH.get();
    }

    @Override
    public boolean fireImmune() {
        return isNetherMob() || super.fireImmune();
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Example: resistance 0.5 turns 10 projectile damage into 5. A resistance of 1.0 is capped
        // to 0.95 and gives 0.5. Zero or negative values leave damage as it is.
        if (source.is(DamageTypeTags.IS_PROJECTILE)) {
            float res = getProjectileResistance();
            if (res > 0f) {
                res = Math.min(res, 0.95f); // cap para no quedar invulnerables
                amount *= (1.0f - res);
            }
        }
        return super.hurt(source, amount);
    }

    @Override
    protected float getBlockSpeedFactor() {
        if (ignoresSoulSandSlowdown()) {
            BlockState below = this.level().getBlockState(this.blockPosition().below());
            BlockState inside = this.level().getBlockState(this.blockPosition());
            // Checks both the block below and the block the mob stands in, since soul sand is
            // lower than a full block.
            if (below.is(Blocks.SOUL_SAND) || inside.is(Blocks.SOUL_SAND)) {
                return 1.0F;
            }
        }
        return super.getBlockSpeedFactor();
    }

    // Optional: target objective
    protected void addCommonTargets() {
        // Revenge comes first, alerting other mobs of the COGS tag, then players, villagers and
        // golems in that order of priority.
        this.targetSelector.addGoal(1, new CogsHurtByTargetGoal(this, ModTags.EntityTypes.COGS).setAlertOthers());
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Villager.class, true));
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(this, AbstractGolem.class, true));
    }

    protected void playCogAmbient(SoundEvent sound) {
        // Plays on the server only, and only half of the calls make a sound.
        if (this.level().isClientSide) return;

        // Controls how often it plays (50% chance)
        if (this.random.nextFloat() < 0.5f) {

            float volume = 1.1f;

            // Subtle pitch variation
            float pitch = 1.0f + (this.random.nextFloat() * 0.15f); // 1.0 - 1.15 range

            this.level().playSound(
                    null,
                    this.getX(), this.getY(), this.getZ(),
                    sound,
                    this.getSoundSource(),
                    volume,
                    pitch
            );
        }
    }

    protected SoundEvent getStepSoundEvent() {
        // The default of null makes playStepSound skip the sound, so cogs stay silent unless a
        // subclass returns a sound.
        return null;
    }

    protected float getStepSoundVolume() {
        return 0.3F;
    }

    protected float getStepSoundPitch() {
        return 1.0F;
    }

    public void playStepSound(BlockPos pos, BlockState blockIn) {
        SoundEvent sound = this.getStepSoundEvent();
        if (sound != null) {
            this.playSound(
                    sound,
                    this.getStepSoundVolume(),
                    this.getStepSoundPitch()
            );
        }
    }

    protected void updateWalkAnimation(float speed) {
        float walkAmount;

        if (this.getPose() == Pose.STANDING) {
            // With speed = 0.1 this gives 0.6. From about 0.167 upward the walk animation runs at full
            // speed, and non-standing poses freeze it.
            walkAmount = Math.min(speed * 6.0F, 1.0F);
        } else {
            walkAmount = 0.0F;
        }

        this.walkAnimation.update(walkAmount, 0.2F);
    }

    protected void tickDeath() {
        ++this.deathTime;

        // deathTime counts up on both sides, but only the server broadcasts the entity event and
        // removes the mob. The equality check makes this happen once.
        if (!this.level().isClientSide && this.deathTime == DEATH_ANIM_TICKS) {
            this.level().broadcastEntityEvent(this, (byte)60);
            this.remove(Entity.RemovalReason.KILLED);
        }
    }
}
