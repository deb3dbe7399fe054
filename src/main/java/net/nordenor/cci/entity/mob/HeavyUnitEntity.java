/*
 * Defines a heavy ground monster with three attacks: a cannon shot that fires partway through a
 * 30-tick sequence, rapid pellet fire, and a straight-line ram charge. The public try methods only
 * check cooldowns and state, then fire or queue an attack; the server-side tick counts cooldowns
 * down and carries out the queued cannon shot, the ram movement and its contact damage, plus the
 * motor sound and block breaking. The server writes two animation counters and a ramming flag into
 * synced entity data, and on the client setupAnimationStates reads them to start and stop
 * animations. While the cog is electroshocked, each tick cancels every attack and halts
 * navigation.
 */
package net.nordenor.cci.entity.mob;

import net.nordenor.cci.entity.ai.HeavyUnitAttackGoal;
import net.nordenor.cci.entity.ai.HeavyUnitBreakSoftBlocksLogic;
import net.nordenor.cci.entity.base.AbstractCogMonster;
import net.nordenor.cci.entity.projectile.CannonBallEntity;
import net.nordenor.cci.entity.projectile.PelletEntity;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class HeavyUnitEntity extends AbstractCogMonster {

    /**
     * Remaining ticks of the cannon animation; set to 30 when a shot is queued and lowered by one
     * each server tick in tickCannonAttack, and clients play the ranged animation while it is
     * above zero.
     */
    private static final EntityDataAccessor<Integer> CANNON_ATTACK_ANIM_TICKS =
            SynchedEntityData.defineId(HeavyUnitEntity.class, EntityDataSerializers.INT);

    /**
     * Remaining ticks of the pellet-fire animation; each pistol shot refills it to
     * GATLING_ANIM_TICKS, so fire every 3 ticks keeps it above zero.
     */
    private static final EntityDataAccessor<Integer> GATLING_ATTACK_ANIM_TICKS =
            SynchedEntityData.defineId(HeavyUnitEntity.class, EntityDataSerializers.INT);

    /**
     * True for the length of a ram charge; tickRamDamage deals damage only while it is set.
     */
    private static final EntityDataAccessor<Boolean> RAMMING =
            SynchedEntityData.defineId(HeavyUnitEntity.class, EntityDataSerializers.BOOLEAN);

    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState cogAnimationState = new AnimationState();
    public final AnimationState rangedAttackAnimationState = new AnimationState();
    public final AnimationState gatlingAttackAnimationState = new AnimationState();
    public final AnimationState deathAnimationState = new AnimationState();
    private int idleAnimationTimeout;

    /**
     * Position in the cannon sequence: 0 means idle, 1 is set when a shot is queued, the ball
     * leaves at 12 and the sequence ends after 30.
     */
    private int cannonAttackTick;
    /**
     * Target captured when the shot is queued and used when the sequence reaches 12; cleared by
     * resetCannonAttack.
     */
    private LivingEntity queuedCannonTarget;
    private boolean cannonShotThisAnim;

    public static final double CANNON_RANGE = 25.0D;
    public static final double MIXED_ATTACK_RANGE = 20.0D;
    public static final double CLOSE_PISTOL_RANGE = 10.0D;

    public static final double EMERGENCY_CANNON_MIN_RANGE = 4.0D;
    public static final double RAM_START_RANGE = 6.0D;
    public static final double RAM_MIN_START_RANGE = 2.6D;

    public static final double RAM_MOVE_SPEED = 1.35D;
    public static final int RAM_REQUIRED_SEE_TICKS = 15;

    /**
     * The 80-tick cannon cooldown starts when the shot is queued, so roughly 50 ticks remain after
     * the 30-tick sequence ends.
     */
    private static final int CANNON_COOLDOWN_TICKS = 80;
    private static final int PISTOL_COOLDOWN_TICKS = 3;
    private static final int GATLING_ANIM_TICKS = 15;

    /**
     * Ram timings in ticks: contact damage can repeat every 15, a charge lasts 32, wall collisions
     * end it only from its sixth elapsed tick, and a new charge needs 60 ticks from the start of
     * the last one.
     */
    private static final int RAM_DAMAGE_COOLDOWN_TICKS = 15;
    private static final int RAM_CHARGE_TICKS = 32;
    private static final int RAM_MIN_COLLISION_TICKS = 6;
    private static final int RAM_COOLDOWN_TICKS = 60;

    private static final float PELLET_DAMAGE = 6.0F;
    private static final float RAM_DAMAGE = 15.0F;
    /**
     * With 200 max health, isAggressiveLowHealth turns true at 60 health or less.
     */
    private static final float LOW_HEALTH_AGGRESSIVE_THRESHOLD = 0.30F;

    private int cannonCooldown;
    private int pistolCooldown;

    private int ramDamageCooldown;
    private int ramChargeTicks;
    private int ramCooldown;
    /**
     * Unit horizontal direction fixed when a charge starts; Vec3.ZERO otherwise, which makes
     * isTargetInRamPath fail and faceRamDirection do nothing.
     */
    private Vec3 ramDirection = Vec3.ZERO;

    private int tankMotorSoundCooldown;

    public HeavyUnitEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.xpReward = 500;
    }

    /**
     * ATTACK_DAMAGE equals RAM_DAMAGE, though ram hits pass RAM_DAMAGE directly rather than
     * reading the attribute; step height 1.0 lets it step up full blocks.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 200.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.30D)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.ARMOR, 10.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 6.0D)
                .add(Attributes.FOLLOW_RANGE, 35.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.5D)
                .add(Attributes.ATTACK_DAMAGE, RAM_DAMAGE);
    }

    /**
     * Allows natural spawns only on the overworld surface: y 64 or above, open sky, a solid block
     * below, an air or thin-snow spot with two free blocks above, and finally the standard monster
     * checks; each test returns false as soon as it fails.
     */
    public static boolean canSpawn(
            EntityType<HeavyUnitEntity> entityType,
            ServerLevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random
    ) {
        ServerLevel serverLevel = level.getLevel();

        if (serverLevel.dimension() != Level.OVERWORLD) return false;
        if (pos.getY() < 64) return false;
        if (!serverLevel.canSeeSky(pos)) return false;

        if (!level.getBlockState(pos.below()).isSolid()) return false;

        BlockState at = level.getBlockState(pos);
        if (!level.isEmptyBlock(pos) && !at.is(Blocks.SNOW)) return false;

        if (at.is(Blocks.SNOW) && at.getValue(SnowLayerBlock.LAYERS) > 2) return false;

        if (!level.isEmptyBlock(pos.above())) return false;
        if (!level.isEmptyBlock(pos.above(2))) return false;

        return Monster.checkMonsterSpawnRules(entityType, level, spawnType, pos, random);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new HeavyUnitAttackGoal(this, 1.0D));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.75D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));

        addCommonTargets();
    }

    @Override
    public void tick() {
        super.tick();

        // Cooldowns tick down on both sides, but they are only set in server-only paths, so on the
        // client they stay at zero.
        if (this.cannonCooldown > 0) {
            this.cannonCooldown--;
        }

        if (this.pistolCooldown > 0) {
            this.pistolCooldown--;
        }

        if (this.ramDamageCooldown > 0) {
            this.ramDamageCooldown--;
        }

        if (this.ramCooldown > 0) {
            this.ramCooldown--;
        }

        if (!this.level().isClientSide) {
            // Electroshock clears any queued cannon shot, the pellet animation and a running
            // charge every tick, so none of them resume when the shock ends.
            if (isCogElectroshocked()) {
                resetCannonAttack();
                resetGatlingAttack();
                stopRam();
                this.getNavigation().stop();
            } else {
                // Order matters: tickRamCharge may end the charge before tickRamDamage checks
                // isRamming, so a charge stopped by a wall deals no contact damage that tick.
                tickCannonAttack();
                tickRamCharge();
                tickRamDamage();
                tickTankMotorSound();
                HeavyUnitBreakSoftBlocksLogic.serverTick(this);
            }
        }

        if (this.level().isClientSide) {
            setupAnimationStates();
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);

        builder.define(CANNON_ATTACK_ANIM_TICKS, 0);
        builder.define(GATLING_ATTACK_ANIM_TICKS, 0);
        builder.define(RAMMING, false);
    }

    /**
     * Both animation counters are lowered first, even with no shot queued, so the pellet animation
     * also expires here. A dead or missing target drops the sequence without firing; otherwise the
     * ball is fired once at 12, and once the counter passes 30 everything resets, zeroing the
     * synced cannon counter.
     */
    private void tickCannonAttack() {
        int cannonAnimTicks = this.entityData.get(CANNON_ATTACK_ANIM_TICKS);

        if (cannonAnimTicks > 0) {
            this.entityData.set(CANNON_ATTACK_ANIM_TICKS, cannonAnimTicks - 1);
        }

        int gatlingAnimTicks = this.entityData.get(GATLING_ATTACK_ANIM_TICKS);

        if (gatlingAnimTicks > 0) {
            this.entityData.set(GATLING_ATTACK_ANIM_TICKS, gatlingAnimTicks - 1);
        }

        if (this.cannonAttackTick <= 0) {
            return;
        }

        if (this.queuedCannonTarget == null || !this.queuedCannonTarget.isAlive()) {
            resetCannonAttack();
            return;
        }

        if (this.cannonAttackTick == 12 && !this.cannonShotThisAnim) {
            this.cannonShotThisAnim = true;
            shootCannonBall(this.queuedCannonTarget);
        }

        this.cannonAttackTick++;

        if (this.cannonAttackTick > 30) {
            resetCannonAttack();
        }
    }

    private void resetCannonAttack() {
        this.cannonAttackTick = 0;
        this.queuedCannonTarget = null;
        this.cannonShotThisAnim = false;
        this.entityData.set(CANNON_ATTACK_ANIM_TICKS, 0);
    }

    private void resetGatlingAttack() {
        this.entityData.set(GATLING_ATTACK_ANIM_TICKS, 0);
    }

    /**
     * Runs on the client each tick. The idle animation restarts on a random 80 to 119 tick timer
     * regardless of other state. Electroshock takes priority and returns early after stopping both
     * attack animations, so the death branch is skipped while it shows; otherwise each attack
     * animation plays while its counter is above zero, and dying stops the others while the cog
     * animation runs.
     */
    private void setupAnimationStates() {
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = this.random.nextInt(40) + 80;
            this.idleAnimationState.start(this.tickCount);
        } else {
            this.idleAnimationTimeout--;
        }

        if (shouldPlayCogElectroshockAnimation()) {
            this.electroshockAnimationState.startIfStopped(this.tickCount);
            this.rangedAttackAnimationState.stop();
            this.gatlingAttackAnimationState.stop();
            return;
        }

        if (this.entityData.get(CANNON_ATTACK_ANIM_TICKS) > 0) {
            this.rangedAttackAnimationState.startIfStopped(this.tickCount);
        } else {
            this.rangedAttackAnimationState.stop();
        }

        if (this.entityData.get(GATLING_ATTACK_ANIM_TICKS) > 0) {
            this.gatlingAttackAnimationState.startIfStopped(this.tickCount);
        } else {
            this.gatlingAttackAnimationState.stop();
        }

        if (isDeadOrDying()) {
            this.deathAnimationState.startIfStopped(this.tickCount);
            this.idleAnimationState.stop();
            this.cogAnimationState.stop();
            this.rangedAttackAnimationState.stop();
            this.gatlingAttackAnimationState.stop();
        } else {
            this.electroshockAnimationState.stop();
            this.cogAnimationState.startIfStopped(this.tickCount);
        }
    }

    /**
     * Queues rather than fires: returns false on the client, while electroshocked, during cooldown
     * or while a sequence is running. On success the synced counter of 30 starts the animation and
     * the ball leaves later in tickCannonAttack.
     */
    public boolean tryShootCannonBall(LivingEntity target) {
        if (this.level().isClientSide) {
            return false;
        }

        if (isCogElectroshocked()) {
            return false;
        }

        if (this.cannonCooldown > 0) {
            return false;
        }

        if (this.cannonAttackTick > 0) {
            return false;
        }

        this.queuedCannonTarget = target;
        this.cannonAttackTick = 1;
        this.cannonShotThisAnim = false;
        this.entityData.set(CANNON_ATTACK_ANIM_TICKS, 30);
        this.cannonCooldown = CANNON_COOLDOWN_TICKS;
        return true;
    }

    /**
     * Fires at once when the 3-tick cooldown allows, so calling every tick yields one pellet every
     * 3 ticks, and refreshes the 15-tick pellet animation.
     */
    public void tryShootPistol(LivingEntity target) {
        if (this.level().isClientSide) {
            return;
        }

        if (isCogElectroshocked()) {
            return;
        }

        if (this.pistolCooldown > 0) {
            return;
        }

        shootPistol(target);
        this.pistolCooldown = PISTOL_COOLDOWN_TICKS;
        this.entityData.set(GATLING_ATTACK_ANIM_TICKS, GATLING_ANIM_TICKS);
    }

    /**
     * Aims at the target's eyes from the left-side cannon muzzle, raising the aim by 8% of the
     * horizontal distance: at 20 blocks the aim point is 1.6 blocks higher.
     */
    private void shootCannonBall(LivingEntity target) {
        CannonBallEntity projectile = new CannonBallEntity(this.level(), this);

        Vec3 muzzle = getMuzzlePosition(Muzzle.CANNON);
        projectile.setPos(muzzle.x, muzzle.y, muzzle.z);

        double dx = target.getX() - muzzle.x;
        double dz = target.getZ() - muzzle.z;
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

        double dy = target.getEyeY() - muzzle.y + horizontalDistance * 0.08D;

        projectile.shoot(dx, dy, dz, 1.60F, 2.5F);
        this.level().addFreshEntity(projectile);
    }

    private void shootPistol(LivingEntity target) {
        PelletEntity projectile = new PelletEntity(this.level(), this);
        projectile.setDamage(PELLET_DAMAGE);

        Vec3 muzzle = getMuzzlePosition(Muzzle.RIGHT_PISTOL);
        projectile.setPos(muzzle.x, muzzle.y, muzzle.z);

        double dx = target.getX() - muzzle.x;
        double dy = target.getEyeY() - muzzle.y;
        double dz = target.getZ() - muzzle.z;

        projectile.shoot(dx, dy, dz, 2.8F, 1.5F);
        this.level().addFreshEntity(projectile);
    }

    public boolean isRamming() {
        return this.entityData.get(RAMMING);
    }

    public boolean isAggressiveLowHealth() {
        return this.getHealth() <= this.getMaxHealth() * LOW_HEALTH_AGGRESSIVE_THRESHOLD;
    }

    /**
     * Starts a charge on the server only when none is running, the ram cooldown has expired and
     * the target is in the front cone. The direction is fixed once, horizontally, and navigation
     * stops so pathing does not steer during the charge. A target almost exactly on the unit
     * passes the cone test but fails the zero-length check here, since it has no direction to
     * normalize.
     */
    public boolean tryStartRam(LivingEntity target) {
        if (this.level().isClientSide) {
            return false;
        }

        if (isCogElectroshocked()) {
            return false;
        }

        if (this.ramCooldown > 0 || this.ramChargeTicks > 0) {
            return false;
        }

        if (!isTargetInFrontForRam(target)) {
            return false;
        }

        Vec3 toTarget = target.position().subtract(this.position());
        Vec3 horizontalToTarget = new Vec3(toTarget.x, 0.0D, toTarget.z);

        if (horizontalToTarget.lengthSqr() < 0.0001D) {
            return false;
        }

        this.ramDirection = horizontalToTarget.normalize();
        faceRamDirection();

        this.getNavigation().stop();

        this.ramChargeTicks = RAM_CHARGE_TICKS;
        this.ramCooldown = RAM_COOLDOWN_TICKS;
        this.entityData.set(RAMMING, true);
        this.level().playSound(
                null,
                this.getX(),
                this.getY(),
                this.getZ(),
                ModSounds.TANK_MOTOR.get(),
                this.getSoundSource(),
                1.05F,
                1.25F
        );

        this.level().playSound(
                null,
                this.blockPosition(),
                SoundEvents.ANVIL_LAND,
                SoundSource.HOSTILE,
                0.45F,
                0.65F
        );

        return true;
    }

    /**
     * With no charge left it calls stopRam every tick. During a charge it cancels navigation,
     * keeps the facing and moves 0.243 blocks along the fixed direction, about 7.8 blocks over 32
     * ticks; horizontal velocity is then zeroed while vertical velocity is kept.
     */
    private void tickRamCharge() {
        if (this.ramChargeTicks <= 0) {
            stopRam();
            return;
        }

        this.getNavigation().stop();

        faceRamDirection();

        // Measured before the decrement, so it is 0 on the first charge tick.
        int elapsedRamTicks = RAM_CHARGE_TICKS - this.ramChargeTicks;
        this.ramChargeTicks--;

        Vec3 horizontalRamMovement = this.ramDirection.scale(0.243D);
        this.move(MoverType.SELF, horizontalRamMovement);

        this.setDeltaMovement(this.getDeltaMovement().multiply(0.0D, 1.0D, 0.0D));
        this.hasImpulse = true;

        // Collisions during the first six ticks are ignored and the charge goes on.
        if (this.horizontalCollision && elapsedRamTicks >= RAM_MIN_COLLISION_TICKS) {
            stopRam();
            return;
        }

        if (this.level() instanceof ServerLevel serverLevel) {
            Vec3 back = this.ramDirection.scale(-0.9D);

            serverLevel.sendParticles(
                    ParticleTypes.CAMPFIRE_COSY_SMOKE,
                    this.getX() + back.x,
                    this.getY() + 0.25D,
                    this.getZ() + back.z,
                    3,
                    0.35D,
                    0.10D,
                    0.35D,
                    0.01D
            );

            serverLevel.sendParticles(
                    ParticleTypes.POOF,
                    this.getX(),
                    this.getY() + 0.15D,
                    this.getZ(),
                    2,
                    0.45D,
                    0.05D,
                    0.45D,
                    0.02D
            );
        }

        if (this.ramChargeTicks == 0) {
            stopRam();
        }
    }

    /**
     * Writes the synced flag only if it is still true, so calling it every tick does not resend
     * data; the ram cooldown is left running.
     */
    private void stopRam() {
        if (this.entityData.get(RAMMING)) {
            this.entityData.set(RAMMING, false);
        }

        this.ramChargeTicks = 0;
        this.ramDirection = Vec3.ZERO;
    }

    /**
     * Yaw is atan2(z, x) in degrees minus 90: a direction of (0, 0, 1) gives 90 degrees and yaw 0,
     * which getForwardVector maps back to (0, 0, 1).
     */
    private void faceRamDirection() {
        if (this.ramDirection.lengthSqr() < 0.0001D) {
            return;
        }

        float yaw = (float) (Mth.atan2(this.ramDirection.z, this.ramDirection.x) * 57.295776F) - 90.0F;

        this.setYRot(yaw);
        this.yBodyRot = yaw;
        this.yHeadRot = yaw;
    }

    /**
     * The horizontal direction to the target must have a dot product above 0.72 with the head's
     * facing, within about 44 degrees either side; a target at almost the same horizontal position
     * counts as in front.
     */
    public boolean isTargetInFrontForRam(LivingEntity target) {
        Vec3 toTarget = target.position().subtract(this.position());
        Vec3 horizontalToTarget = new Vec3(toTarget.x, 0.0D, toTarget.z);

        if (horizontalToTarget.lengthSqr() < 0.0001D) {
            return true;
        }

        Vec3 look = getForwardVector();
        return horizontalToTarget.normalize().dot(look) > 0.72D;
    }

    /**
     * Hits only the current target: alive, within 2.8 blocks (compared squared, 7.84), inside the
     * ram path cone and past the 15-tick hit cooldown, so one charge can land more than one hit.
     */
    private void tickRamDamage() {
        LivingEntity target = this.getTarget();

        if (target == null || !target.isAlive()) {
            return;
        }

        if (this.ramDamageCooldown > 0) {
            return;
        }

        if (!isRamming()) {
            return;
        }

        if (this.distanceToSqr(target) > 2.8D * 2.8D) {
            return;
        }

        if (!isTargetInRamPath(target)) {
            return;
        }

        target.hurt(this.damageSources().mobAttack(this), RAM_DAMAGE);

        Vec3 push = target.position().subtract(this.position());
        // knockback pushes opposite to the x and z it is given, so the negated offset drives the
        // target away from the unit.
        target.knockback(1.25D, -push.x, -push.z);

        this.ramDamageCooldown = RAM_DAMAGE_COOLDOWN_TICKS;
        this.level().playSound(
                null,
                this.blockPosition(),
                SoundEvents.IRON_GOLEM_ATTACK,
                SoundSource.HOSTILE,
                1.0F,
                0.75F
        );
    }

    /**
     * Wider than the start check: dot product above 0.55 with the charge direction, about 57
     * degrees either side. Without a charge direction nothing is in the path, but a target right
     * on top of the unit always is.
     */
    private boolean isTargetInRamPath(LivingEntity target) {
        Vec3 toTarget = target.position().subtract(this.position());
        Vec3 horizontalToTarget = new Vec3(toTarget.x, 0.0D, toTarget.z);

        if (horizontalToTarget.lengthSqr() < 0.0001D) {
            return true;
        }

        if (this.ramDirection.lengthSqr() < 0.0001D) {
            return false;
        }

        return horizontalToTarget.normalize().dot(this.ramDirection) > 0.55D;
    }

    /**
     * Facing yaw 0 from (0, 64, 0), forward is (0, 0, 1) and right is (-1, 0, 0), so the cannon
     * sits at (1.25, 66.55, 1.5) and the pistol at (-1.25, 66.55, 0).
     */
    private Vec3 getMuzzlePosition(Muzzle muzzle) {
        Vec3 forward = getForwardVector();
        Vec3 right = new Vec3(-forward.z, 0.0D, forward.x).normalize();

        double forwardOffset;
        double sideOffset;
        double heightOffset;

        switch (muzzle) {
            case CANNON -> {
                forwardOffset = 1.50D;
                sideOffset = -1.25D;
                heightOffset = 2.55D;
            }
            case RIGHT_PISTOL -> {
                forwardOffset = 0.0D;
                sideOffset = 1.25D;
                heightOffset = 2.55D;
            }
            default -> {
                forwardOffset = 1.0D;
                sideOffset = 0.0D;
                heightOffset = 1.0D;
            }
        }

        return this.position()
                .add(0.0D, heightOffset, 0.0D)
                .add(forward.scale(forwardOffset))
                .add(right.scale(sideOffset));
    }

    /**
     * Uses head rotation, so muzzles and the front cone follow the head; yaw 0 faces +z and yaw 90
     * faces -x.
     */
    private Vec3 getForwardVector() {
        float yaw = this.yHeadRot;
        float yRotRadians = yaw * ((float) Math.PI / 180.0F);

        return new Vec3(-Math.sin(yRotRadians), 0.0D, Math.cos(yRotRadians))
                .normalize();
    }

    @Override
    protected float getProjectileResistance() {
        return 0.40F;
    }

    @Override
    public void playAmbientSound() {
        playCogAmbient(ModSounds.COG_IDLE_3.get());
    }

    @Override
    protected SoundEvent getStepSoundEvent() {
        return ModSounds.TRACKS.get();
    }

    @Override
    protected float getStepSoundVolume() {
        return 1.0F;
    }

    @Override
    protected float getStepSoundPitch() {
        return 0.85F;
    }

    private enum Muzzle {
        CANNON,
        RIGHT_PISTOL
    }

    /**
     * Plays the motor sound once every 111 server ticks: after each play the 110-tick cooldown
     * must reach zero before a later tick plays again. Nothing plays while dying.
     */
    private void tickTankMotorSound() {
        if (isDeadOrDying()) {
            return;
        }

        if (this.tankMotorSoundCooldown > 0) {
            this.tankMotorSoundCooldown--;
            return;
        }

        float volume = 0.65F;
        float pitch = 1.0F;

        this.level().playSound(
                null,
                this.getX(),
                this.getY(),
                this.getZ(),
                ModSounds.TANK_MOTOR.get(),
                this.getSoundSource(),
                volume,
                pitch
        );

        this.tankMotorSoundCooldown = 110;
    }
}
