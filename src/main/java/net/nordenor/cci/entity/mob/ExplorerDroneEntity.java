/*
 * Defines a small flying melee monster that spawns only at open-sky Overworld spots and shocks
 * whatever it hits. Shared flight and melee behaviour comes from AbstractFlyingCogMeleeEntity, and
 * this class tunes it through overridden getters and the MeleeAttackConfig it returns.
 * createAttributes supplies its base stats, and canSpawn follows the shape of a vanilla
 * spawn-placement predicate. On the server, a landed hit adds an Electroshock effect, and aiStep
 * emits spark particles while an attack is running.
 */
package net.nordenor.cci.entity.mob;

import net.nordenor.cci.entity.base.AbstractFlyingCogMeleeEntity;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModParticles;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;

public class ExplorerDroneEntity extends AbstractFlyingCogMeleeEntity {
    /**
     * Tick counts handed to the base class through getMeleeConfig; at 20 ticks per second the
     * 20-tick cooldown is one second.
     */
    private static final int ATTACK_ANIMATION_LENGTH = 10;
    private static final int ATTACK_HIT_TICK = 5;
    private static final int ATTACK_COOLDOWN_TICKS = 20;
    private static final double EXTRA_REACH_SQ = 6.25;
    private static final int ELECTROSHOCK_DURATION = 60;
    /**
     * 60 ticks is three seconds, and amplifier 0 is effect level I.
     */
    private static final int ELECTROSHOCK_AMPLIFIER = 0;

    public ExplorerDroneEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static boolean canSpawn(
            EntityType<ExplorerDroneEntity> type,
            ServerLevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random
    ) {
        // Cheap position checks run first, and the first failing one rejects the spawn before the
        // vanilla rules are consulted.
        ServerLevel serverLevel = level.getLevel();
        if (serverLevel.dimension() != Level.OVERWORLD) return false;

        // Only Y below 64 is rejected, so a position at exactly 64 still qualifies.
        if (pos.getY() < 64) return false;
        if (!serverLevel.canSeeSky(pos)) return false;

        if (!level.getBlockState(pos.below()).isSolid()) return false;

        BlockState at = level.getBlockState(pos);
        // The spawn cell must be air or snow; snow with 3 or more layers is refused, while 1 or 2
        // layers pass both this check and the next.
        if (!level.isEmptyBlock(pos) && !at.is(Blocks.SNOW)) return false;
        if (at.is(Blocks.SNOW) && at.getValue(SnowLayerBlock.LAYERS) > 2) return false;

        if (!level.isEmptyBlock(pos.above())) return false;
        if (!level.isEmptyBlock(pos.above(2))) return false;

        // Defers last to the vanilla monster rules, which also check difficulty and darkness.
        return Monster.checkMonsterSpawnRules(type, level, spawnType, pos, random);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Health 8 is four hearts, and follow range is measured in blocks.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 8.0D)
                .add(Attributes.FLYING_SPEED, 0.38D)
                .add(Attributes.MOVEMENT_SPEED, 0.28D)
                .add(Attributes.ATTACK_DAMAGE, 1.0D)
                .add(Attributes.ARMOR, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 35.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.05D);
    }

    @Override
    protected void registerGoals() {
        addBaseFlyingMeleeGoals();
    }

    @Override
    protected AbstractFlyingCogMeleeEntity.MeleeAttackConfig getMeleeConfig() {
        return new AbstractFlyingCogMeleeEntity.MeleeAttackConfig(
                ATTACK_ANIMATION_LENGTH,
                ATTACK_HIT_TICK,
                ATTACK_COOLDOWN_TICKS,
                EXTRA_REACH_SQ,
                false,
                0.45F
        );
    }

    @Override
    protected double getMeleeMoveSpeed() {
        // This multiplier is applied while chasing a target, so at 1.15 the drone moves faster
        // than at its 0.85 stroll speed.
        return 1.15D;
    }

    @Override
    protected double getRandomStrollSpeed() {
        return 0.85D;
    }

    @Override
    protected int getFlyingWanderHorizontalRadius() {
        return 9;
    }

    @Override
    protected int getFlyingWanderVerticalRadius() {
        return 3;
    }

    @Override
    protected int getFlyingWanderInterval() {
        return 8;
    }

    @Override
    protected double getDroneMinGroundClearance() {
        return 1.0D;
    }

    @Override
    protected double getDroneMaxIdleGroundClearance() {
        return 5.0D;
    }

    @Override
    protected double getDroneAcceleration() {
        return 0.24D;
    }

    @Override
    protected double getDroneMaxVerticalSpeed() {
        return 0.24D;
    }

    @Override
    public void onSuccessfulMeleeHit(LivingEntity target) {
        // Effects are added only on the server; the flags make the effect non-ambient, hide its
        // particles and keep its HUD icon.
        if (level().isClientSide()) return;

        // Apply the custom Electroshock effect if we managed to connect melee attack.
        target.addEffect(new MobEffectInstance(
                ModEffects.ELECTROSHOCK,
                ELECTROSHOCK_DURATION,
                ELECTROSHOCK_AMPLIFIER,
                false,
                false,
                true
        ));
    }

    @Override
    protected float getDroneIdleVolume() {
        return 0.75F;
    }

    @Override
    protected float getDroneIdlePitch() {
        return 1.0F;
    }

    @Override
    public float getDronePropellerVolume() {
        return 2.0F;
    }

    @Override
    public float getDronePropellerPitch() {
        return 1.25F;
    }

    @Override
    public void aiStep() {
        // The base step runs first on both sides, so attack state is already updated when
        // isAttacking is read below.
        super.aiStep();

        if (level().isClientSide()) return;
        if (!isAttacking()) return;

        // Small shock sparks feedback during melee attacks.
        if (tickCount % 2 == 0) {
            // With the even-tick filter, this sends 10 bursts of 2 particles per second while
            // attacking. Each burst is centred at 55% of the hitbox height with a small random
            // spread.
            if (level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(
                        ModParticles.ELECTROSHOCK_SPARK.get(),
                        getX(),
                        getY() + getBbHeight() * 0.55D,
                        getZ(),
                        2,
                        0.35D,
                        0.25D,
                        0.35D,
                        0.02D
                );
            }
        }
    }
}
