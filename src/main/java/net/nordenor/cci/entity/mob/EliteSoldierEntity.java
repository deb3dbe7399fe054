/*
 * Defines a mob that fights in melee while its target is within MELEE_RANGE and fires pellets from
 * farther out, with synced data carrying attack state to the side that runs animations. m_6504_
 * queues a ranged shot, and serverTickRangedAttack then advances it once per tick. It fires on the
 * fifth tick of a twelve-tick window and clears everything through resetRangedAttackState. The
 * ATTACKING flag and the RANGED_ATTACK_ANIM_TICKS counter are the state both halves read, and
 * setupAnimationStates turns them into starts and stops of the AnimationState fields. canSpawn and
 * createAttributes are static hooks for spawn placement and base attributes.
 */
package net.nordenor.cci.entity.mob;

import net.nordenor.cci.entity.ai.EliteSoldierRangedAttackGoal;
import net.nordenor.cci.entity.ai.TimedMeleeAttackGoal;
import net.nordenor.cci.entity.ai.TimedMeleeAttacker;
import net.nordenor.cci.entity.base.AbstractCogMonster;
import net.nordenor.cci.entity.projectile.PelletEntity;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class EliteSoldierEntity extends AbstractCogMonster implements RangedAttackMob, TimedMeleeAttacker {

    /**
     * Synced flag written through setAttacking; setupAnimationStates reads it to run the melee
     * animation and to hold the ranged one stopped.
     */
    private static final EntityDataAccessor<Boolean> ATTACKING =
            SynchedEntityData.m_135353_(EliteSoldierEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Synced countdown set to RANGED_ANIM_LENGTH when a shot is queued and lowered by one on each
     * serverTickRangedAttack call, so 12 reaches 0 after twelve calls; the animation side only
     * asks whether it is above zero.
     */
    private static final EntityDataAccessor<Integer> RANGED_ATTACK_ANIM_TICKS =
            SynchedEntityData.m_135353_(EliteSoldierEntity.class, EntityDataSerializers.f_135028_);

    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState cogAnimationState = new AnimationState();
    public final AnimationState attackingAnimationState = new AnimationState();
    public final AnimationState rangedAttackLeftAnimationState = new AnimationState();
    public final AnimationState sawAnimationState = new AnimationState();
    public final AnimationState deathAnimationState = new AnimationState();

    /**
     * Counters used only by tickIdleAnimation and setupAnimationStates to time restarts of the
     * idle and melee animations.
     */
    private int idleAnimationTimeout = 0;
    private int attackingAnimationTimeout = 0;

    /**
     * The MELEE_ constants other than MELEE_RANGE go straight into TimedMeleeAttackGoal.
     * RANGED_ANIM_LENGTH and RANGED_SHOOT_TICK time the queued shot. RANGED_COOLDOWN is both the
     * ranged goal's argument and the per-shot cooldown set in m_6504_.
     */
    private static final int MELEE_ANIM_LENGTH = 19;
    private static final int MELEE_HIT_TICK = 7;
    private static final int MELEE_COOLDOWN = 10;
    private static final double MELEE_EXTRA_REACH_SQ = 4.0;
    private static final int RANGED_ANIM_LENGTH = 12;
    private static final int RANGED_SHOOT_TICK = 5;
    private static final int RANGED_COOLDOWN = 20;
    /**
     * MELEE_RANGE is the cutoff the melee goal tests against m_20270_, and it is also handed to
     * the ranged goal along with RANGED_RANGE.
     */
    private static final float MELEE_RANGE = 4.0f;
    private static final float RANGED_RANGE = 20.0f;

    /**
     * Server-side ranged state: rangedAttackAnimTick is 0 when idle and counts from 1 to 12 during
     * an attack. rangedAttackCooldown blocks a new queue until it is back to 0. shotThisAttack and
     * queuedTarget last for one attack only and are cleared by resetRangedAttackState.
     */
    private int rangedAttackAnimTick = 0;
    private int rangedAttackCooldown = 0;
    private boolean shotThisAttack = false;
    private LivingEntity queuedTarget = null;

    public EliteSoldierEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static boolean canSpawn(EntityType<EliteSoldierEntity> type, ServerLevelAccessor level,
                                   MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        ServerLevel serverLevel = level.m_6018_();
        // Rejects every dimension other than Level.f_46429_ before any block is read.
        if (serverLevel.m_46472_() != Level.f_46429_) return false;

        // Excluded biome
        if (level.m_204166_(pos).m_203565_(Biomes.f_48201_)) return false;

        // No collision at pos and pos above, and no fluid at pos
        if (!level.m_8055_(pos).m_60812_(level, pos).m_83281_()) return false;
        if (!level.m_8055_(pos.m_7494_()).m_60812_(level, pos.m_7494_()).m_83281_()) return false;
        if (!level.m_8055_(pos).m_60819_().m_76178_()) return false;

        // Floor must be one of the allowed nether blocks
        BlockState below = level.m_8055_(pos.m_7495_());
        if (!isValidNetherCogFloor(below)) return false;

        // The generic Monster.m_219013_ rule decides only after every block test has passed, so it
        // never runs for rejected positions.
        return Monster.m_219013_(type, level, spawnType, pos, random);
    }

    /**
     * True for exactly three block types; any other floor rejects the spawn.
     */
    private static boolean isValidNetherCogFloor(BlockState state) {
        return state.m_60713_(Blocks.f_50134_) || state.m_60713_(Blocks.f_50136_) || state.m_60713_(Blocks.f_50135_);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster base builder and sets eight attributes.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 50.0)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22284_, 8.0)
                .m_22268_(Attributes.f_22285_, 4.0)
                .m_22268_(Attributes.f_22281_, 10.0)
                .m_22268_(Attributes.f_22277_, 40.0)
                .m_22268_(Attributes.f_22278_, 0.5)
                .m_22268_(Attributes.f_22282_, 1.2);
    }

    @Override
    protected void m_8099_() {
        // The goal selector prefers lower numbers, so melee at 1 wins over the ranged goal at 2
        // whenever both can run.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // This anonymous subclass replaces the start check. The goal runs only while a target
        // exists, passes m_6084_ and is within MELEE_RANGE.
        this.f_21345_.m_25352_(1, new TimedMeleeAttackGoal<EliteSoldierEntity>(this, 1.15, true,
                MELEE_ANIM_LENGTH, MELEE_HIT_TICK, MELEE_COOLDOWN,
                MELEE_EXTRA_REACH_SQ, true, 1.0f) {
            @Override public boolean m_8036_() {
                LivingEntity target = EliteSoldierEntity.this.m_5448_();
                if (target == null || !target.m_6084_()) return false;
                return EliteSoldierEntity.this.m_20270_(target) <= MELEE_RANGE;
            }
            // Same test as m_8036_, so the goal ends as soon as the target is past MELEE_RANGE or
            // fails m_6084_.
            @Override public boolean m_8045_() {
                LivingEntity target = EliteSoldierEntity.this.m_5448_();
                if (target == null || !target.m_6084_()) return false;
                return EliteSoldierEntity.this.m_20270_(target) <= MELEE_RANGE;
            }
        });
        this.f_21345_.m_25352_(2, new EliteSoldierRangedAttackGoal<>(this, 1.0, MELEE_RANGE, RANGED_RANGE, RANGED_COOLDOWN));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 32.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.addCommonTargets();
    }

    @Override
    protected void m_8097_() {
        // super runs first so the inherited synced entries are defined before these two.
        super.m_8097_();
        // Both start cleared: no melee animation and no ranged countdown.
        this.f_19804_.m_135372_(ATTACKING, false);
        this.f_19804_.m_135372_(RANGED_ATTACK_ANIM_TICKS, 0);
    }

    @Override
    public void setAttacking(boolean attacking) {
        this.f_19804_.m_135381_(ATTACKING, attacking);
    }

    @Override
    public boolean isAttacking() {
        return this.f_19804_.m_135370_(ATTACKING);
    }

    /**
     * Queues a shot instead of firing it; the pellet leaves later, from serverTickRangedAttack.
     * Each guard returns silently, so calls during the cooldown or during a running attack are
     * dropped rather than stacked. Example: an accepted call sets the tick to 1, the cooldown to
     * 20 and the synced counter to 12.
     */
    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // Acts only when f_46443_ is false, the same condition under which serverTickRangedAttack
        // runs.
        if (this.m_9236_().f_46443_) return;
        if (!this.m_6084_() || this.m_21224_()) return;
        if (target == null || !target.m_6084_()) return;
        if (rangedAttackCooldown > 0) return;
        if (rangedAttackAnimTick > 0) return;
        queuedTarget = target;
        rangedAttackAnimTick = 1;
        shotThisAttack = false;
        rangedAttackCooldown = RANGED_COOLDOWN;
        this.f_19804_.m_135381_(RANGED_ATTACK_ANIM_TICKS, RANGED_ANIM_LENGTH);
    }

    /**
     * Builds an 8-damage pellet at a muzzle point rotated by the current yaw, 0.45 to the side and
     * 0.35 forward. Example: at yaw 0 the X and Z offsets are +0.45 and +0.35; at yaw 90 sin is 1
     * and cos is 0, giving -0.35 and +0.45.
     */
    private void shootProjectile(LivingEntity target) {
        PelletEntity projectile = new PelletEntity(this.m_9236_(), this);
        projectile.setDamage(8.0f);
        double muzzleOffsetX = 0.45;
        double muzzleY = this.m_20188_() - 0.15;
        double muzzleOffsetZ = 0.35;
        double yawRad = Math.toRadians(this.m_146908_());
        double offsetX = -Math.sin(yawRad) * muzzleOffsetZ + Math.cos(yawRad) * muzzleOffsetX;
        double offsetZ =  Math.cos(yawRad) * muzzleOffsetZ + Math.sin(yawRad) * muzzleOffsetX;
        double startX = this.m_20185_() + offsetX;
        double startY = muzzleY;
        double startZ = this.m_20189_() + offsetZ;
        projectile.m_6034_(startX, startY, startZ);

        double dx = target.m_20185_() - startX;
        // Aims at 0.62 of the target's m_20206_ above its m_20186_, measured from the muzzle
        // rather than from the body.
        double dy = target.m_20186_() + target.m_20206_() * 0.62 - startY;
        double dz = target.m_20189_() - startZ;
        projectile.m_6686_(dx, dy, dz, 2.8f, 0.6f);
        this.m_9236_().m_7967_(projectile);
    }

    /**
     * The cooldown and the synced counter tick down even when no attack is queued, so the cooldown
     * keeps running after an attack is cut short.
     */
    private void serverTickRangedAttack() {
        // Death clears a pending attack, so no shot leaves a dying mob.
        if (!this.m_6084_() || this.m_21224_()) { resetRangedAttackState(); return; }
        if (rangedAttackCooldown > 0) rangedAttackCooldown--;
        int rangedTicks = this.f_19804_.m_135370_(RANGED_ATTACK_ANIM_TICKS);
        if (rangedTicks > 0) this.f_19804_.m_135381_(RANGED_ATTACK_ANIM_TICKS, rangedTicks - 1);
        if (rangedAttackAnimTick <= 0) return;
        // A queued target that no longer passes m_6084_ cancels the attack before the shot, but
        // the cooldown set by m_6504_ stays.
        if (queuedTarget == null || !queuedTarget.m_6084_()) { resetRangedAttackState(); return; }
        // Trace: queued at 1, these calls see 1, 2, 3 and 4, then fire on seeing 5. The flag
        // blocks a second shot within the same attack.
        if (rangedAttackAnimTick == RANGED_SHOOT_TICK && !shotThisAttack) {
            shotThisAttack = true;
            shootProjectile(queuedTarget);
        }
        rangedAttackAnimTick++;
        // After the call that sees 12, the tick becomes 13 and the attack resets. One attack
        // therefore spans twelve calls, matching the 12 loaded into the synced counter.
        if (rangedAttackAnimTick > RANGED_ANIM_LENGTH) resetRangedAttackState();
    }

    /**
     * Zeroes the synced counter too, so the ranged animation stops at once instead of running out
     * its countdown.
     */
    private void resetRangedAttackState() {
        rangedAttackAnimTick = 0;
        shotThisAttack = false;
        queuedTarget = null;
        this.f_19804_.m_135381_(RANGED_ATTACK_ANIM_TICKS, 0);
    }

    /**
     * Restarts the idle animation, then waits 80 calls plus a random draw bounded by 40 before the
     * next restart.
     */
    protected void tickIdleAnimation() {
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = this.f_19796_.m_188503_(40) + 80;
            this.idleAnimationState.m_216977_(this.f_19797_);
        } else {
            --this.idleAnimationTimeout;
        }
    }

    protected void setupAnimationStates() {
        // While m_21224_ holds, only the death animation runs: every other state is stopped and
        // the rest of the method is skipped.
        if (this.m_21224_()) {
            this.deathAnimationState.m_216982_(this.f_19797_);
            this.idleAnimationState.m_216973_();
            this.cogAnimationState.m_216973_();
            this.attackingAnimationState.m_216973_();
            this.rangedAttackLeftAnimationState.m_216973_();
            this.sawAnimationState.m_216973_();
            return;
        }

        this.tickIdleAnimation();
        this.cogAnimationState.m_216982_(this.f_19797_);
        this.sawAnimationState.m_216982_(this.f_19797_);

        // Melee takes precedence, so the ranged animation is stopped while it runs. Setting 19 and
        // counting down to 0 restarts the melee animation every 20 calls while the flag stays set.
        if (this.isAttacking()) {
            this.rangedAttackLeftAnimationState.m_216973_();
            if (this.attackingAnimationTimeout <= 0) {
                this.attackingAnimationTimeout = MELEE_ANIM_LENGTH;
                this.attackingAnimationState.m_216977_(this.f_19797_);
            } else {
                --this.attackingAnimationTimeout;
            }
        } else {
            this.attackingAnimationState.m_216973_();
            // Zeroing the timeout makes the next melee start its animation on the first call.
            this.attackingAnimationTimeout = 0;
        }

        // The ranged animation follows the synced counter only when no melee is running.
        if (!this.isAttacking()) {
            int rangedTicks = this.f_19804_.m_135370_(RANGED_ATTACK_ANIM_TICKS);
            if (rangedTicks > 0) this.rangedAttackLeftAnimationState.m_216982_(this.f_19797_);
            else this.rangedAttackLeftAnimationState.m_216973_();
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Ranged timing advances where f_46443_ is false and animation states where m_5776_ is
        // true; the two halves meet only through synced data.
        if (!this.m_9236_().f_46443_) serverTickRangedAttack();
        if (this.m_9236_().m_5776_()) this.setupAnimationStates();
    }

    @Override
    public void m_8032_() {
        playCogAmbient(ModSounds.COG_IDLE_2.get());
    }

    @Override
    protected SoundEvent getStepSoundEvent() {
        return ModSounds.TRACKS.get();
    }

    @Override
    protected float getStepSoundPitch() {
        return 1.25f;
    }

    @Override
    protected void m_267689_(float speed) {
        // The walk animation scale is six times the speed, capped at 1, and 0 outside
        // Pose.STANDING. Example: speed 0.1 gives 0.6; speed 0.2 gives 1.2, capped to 1.
        float scale = this.m_20089_() == Pose.STANDING ? Math.min(speed * 6.0f, 1.0f) : 0.0f;
        this.f_267362_.m_267566_(scale, 0.2f);
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        // The effect is added only after a hit that super reports as landed, only to living
        // targets and only where m_5776_ is false. It is f_19615_ for 100 ticks at amplifier 1,
        // with the last flag set.
        if (!this.m_9236_().m_5776_() && hit && target instanceof LivingEntity livingTarget) {
            livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 1, false, false, true));
        }
        return hit;
    }

    @Override
    protected float getProjectileResistance() {
        return 0.5f;
    }
}
