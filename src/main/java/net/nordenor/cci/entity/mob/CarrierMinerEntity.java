/*
 * A slow, heavily armored ground mob that spawns only in dark stone areas of the Overworld and
 * throws rocks that stun. canSpawn rejects a position on the wrong dimension, height, sky or block
 * light, or floor block, before deferring to the standard monster spawn rules. Combat comes
 * entirely from the ranged base class: registerGoals adds its ranged goals, the overrides supply
 * timing and distance numbers, and shootProjectile builds each throw.
 */
package net.nordenor.cci.entity.mob;

import net.nordenor.cci.entity.base.AbstractCogRangedEntity;
import net.nordenor.cci.entity.projectile.RockProjectileEntity;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class CarrierMinerEntity extends AbstractCogRangedEntity {
    public CarrierMinerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static boolean canSpawn(EntityType<CarrierMinerEntity> type, ServerLevelAccessor level,
                                   MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        ServerLevel serverLevel = level.getLevel();
        if (serverLevel.dimension() != Level.OVERWORLD) {
            return false;
        }
        int y = pos.getY();
        // Allowed heights run from five blocks above the world bottom up to y 80, inclusive; with
        // a minimum build height of -64 that is -59 to 80.
        int minY = serverLevel.getMinBuildHeight() + 5;
        int maxY = 80;
        if (y < minY || y > maxY) {
            return false;
        }
        // Any sky light at all rejects the spot, so only fully enclosed spaces pass; block light
        // up to 7 is still allowed.
        if (level.getBrightness(LightLayer.SKY, pos) > 0) {
            return false;
        }
        if (level.getBrightness(LightLayer.BLOCK, pos) > 7) {
            return false;
        }
        // The block below must be solid and also one of the accepted stone types.
        BlockState below = level.getBlockState(pos.below());
        if (!below.isSolid()) {
            return false;
        }
        if (!isValidMinerFloor(below)) {
            return false;
        }
        // Positions that pass here still go through the regular monster spawn rules, which also
        // check difficulty and darkness.
        return Monster.checkMonsterSpawnRules(type, level, spawnType, pos, random);
    }

    private static boolean isValidMinerFloor(BlockState state) {
        // Accepts any block tagged as stone-ore-replaceable, plus a fixed set of cave stones.
        return state.is(BlockTags.STONE_ORE_REPLACEABLES)
                || state.is(Blocks.STONE)
                || state.is(Blocks.ANDESITE)
                || state.is(Blocks.DIORITE)
                || state.is(Blocks.GRANITE)
                || state.is(Blocks.DEEPSLATE)
                || state.is(Blocks.DRIPSTONE_BLOCK)
                || state.is(Blocks.TUFF);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 28.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.22D)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.ARMOR, 4.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 20.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.5D);
    }

    @Override
    protected void registerGoals() {
        addBaseRangedGoals();
    }

    @Override
    protected RangedAttackConfig getRangedAttackConfig() {
        return new RangedAttackConfig(42, 30, 80, 1.0, 0.8);
    }

    @Override
    protected float getRangedGoalMaxDistance() {
        return 4.0F;
    }

    @Override
    protected int getRangedGoalInterval() {
        return 20;
    }

    @Override
    protected void shootProjectile(LivingEntity target) {
        RockProjectileEntity proj = new RockProjectileEntity(level(), this);
        // Resets the impact effects before adding the stun, so each rock carries a 30-tick,
        // level-0 stun.
        proj.clearImpactEffects();
        proj.addImpactEffect(new MobEffectInstance(ModEffects.STUNNED, 30, 0));
        double startX = this.getX();
        // The rock starts 0.15 below eye level and aims at three quarters of the target's height
        // rather than its feet.
        double startY = this.getEyeY() - 0.15;
        double startZ = this.getZ();
        double dx = target.getX() - startX;
        double dy = target.getY() + target.getBbHeight() * 0.75 - startY;
        double dz = target.getZ() - startZ;
        proj.setPos(startX, startY, startZ);
        // Speed 1.5 with an inaccuracy of 6.0 gives a fairly loose throw.
        proj.shoot(dx, dy, dz, 1.5F, 6.0F);
        level().addFreshEntity(proj);
        // A null player sends the sound to everyone nearby; the pitch varies randomly between 0.5
        // and 0.7.
        level().playSound(null, this.getX(), this.getY(), this.getZ(),
                SoundEvents.SNOWBALL_THROW, getSoundSource(), 1.0F, 0.5F + this.random.nextFloat() * 0.2F);
    }

    @Override
    protected float getProjectileResistance() {
        return 0.4F;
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
    protected float getStepSoundPitch() {
        return 1.2F;
    }
}
