/*
 * Defines a Nether-only melee mob that gets its attack behaviour from AbstractCogMeleeEntity and
 * supplies only stats and tuning. canSpawn applies the same dimension, biome, free-space and fluid
 * checks as the ranged Nether variant, but accepts a narrower set of floor blocks before handing
 * off to the vanilla monster rules. The base melee goals installed by registerGoals use
 * getMeleeConfig. After each landed hit the base class calls onSuccessfulMeleeHit, which may stun
 * the target.
 */
package net.nordenor.cci.entity.mob;

import net.nordenor.cci.entity.base.AbstractCogMeleeEntity;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * NETHER MINER: Nether-only melee cog variant.
 */
public class NetherMinerEntity extends AbstractCogMeleeEntity {
    /**
     * Each landed hit has a 25% chance to stun, and the roll is independent per hit.
     */
    private static final float STUNNED_CHANCE = 0.25f;
    private static final int STUNNED_DURATION = 40; // 2 seconds
    private static final int STUNNED_AMPLIFIER = 0;

    public NetherMinerEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public static boolean canSpawn(
            EntityType<NetherMinerEntity> entityType,
            ServerLevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random) {

        ServerLevel serverLevel = level.getLevel();
        if (serverLevel.dimension() != Level.NETHER) return false;
        if (level.getBiome(pos).is(Biomes.WARPED_FOREST)) return false;

        // The spawn cell and the cell above must be free of collision, and the spawn cell must
        // have no fluid.
        if (!level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) return false;
        if (!level.getBlockState(pos.above()).getCollisionShape(level, pos.above()).isEmpty()) return false;
        if (!level.getBlockState(pos).getFluidState().isEmpty()) return false;

        BlockState below = level.getBlockState(pos.below());
        if (!isValidNetherCogFloor(below)) return false;

        return Monster.checkMonsterSpawnRules(entityType, level, spawnType, pos, random);
    }

    /**
     * Only four floor blocks are accepted: basalt and soul soil are left out, unlike the explorer.
     * Positions over those blocks therefore never spawn this mob.
     */
    private static boolean isValidNetherCogFloor(BlockState state) {
        return state.is(Blocks.NETHERRACK)
                || state.is(Blocks.BLACKSTONE)
                || state.is(Blocks.CRIMSON_NYLIUM)
                || state.is(Blocks.GRAVEL);
    }

    /**
     * Heavier than the ranged variant, with double the health, 11 attack damage and armor
     * toughness. The follow range is shorter, 20 against 35.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 32.0)
                .add(Attributes.MOVEMENT_SPEED, 0.22)
                .add(Attributes.ATTACK_DAMAGE, 11.0)
                .add(Attributes.ARMOR, 4.0)
                .add(Attributes.ARMOR_TOUGHNESS, 2.0)
                .add(Attributes.FOLLOW_RANGE, 20.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.30)
                .add(Attributes.ATTACK_KNOCKBACK, 1.0);
    }

    @Override
    protected void registerGoals() {
        addBaseMeleeGoals();
    }

    @Override
    protected MeleeAttackConfig getMeleeConfig() {
        // The six values are interpreted by AbstractCogMeleeEntity.
        return new MeleeAttackConfig(18, 9, 5, 6.25, true, 0.20F);
    }

    @Override
    protected float getProjectileResistance() {
        // Consumed by the base class. A value of 0.50 is a fraction, taken from incoming
        // projectile harm.
        return 0.50F;
    }

    @Override
    protected boolean isNetherMob() {
        return true;
    }

    @Override
    protected boolean ignoresSoulSandSlowdown() {
        return true;
    }

    @Override
    public void playAmbientSound() {
        playCogAmbient(ModSounds.COG_IDLE_1.get());
    }

    @Override
    protected SoundEvent getStepSoundEvent() {
        return SoundEvents.NETHERITE_BLOCK_STEP;
    }

    @Override
    protected float getStepSoundVolume() {
        return 0.25F;
    }

    @Override
    public void onSuccessfulMeleeHit(LivingEntity target) {
        if (!this.level().isClientSide() && this.getRandom().nextFloat() < STUNNED_CHANCE) {
            target.addEffect(new MobEffectInstance(
                    ModEffects.STUNNED,
                    STUNNED_DURATION,
                    STUNNED_AMPLIFIER
            ));
        }
    }
}
