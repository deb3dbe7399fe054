/*
 * Configures a small flying drone whose movement and ranged attack come from its base class; the
 * overrides supply stats, hover limits, sound settings and the pellet it fires. Its spawn rules
 * match the heavy unit's: overworld surface at y 64 or above under open sky, on a solid block, in
 * air or thin snow with two free blocks above, then the standard monster checks.
 */
package net.nordenor.cci.entity.mob;

import net.nordenor.cci.entity.base.AbstractFlyingCogRangedEntity;
import net.nordenor.cci.entity.projectile.PelletEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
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

public class HunterDroneEntity extends AbstractFlyingCogRangedEntity {

    public HunterDroneEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.xpReward = 15;
    }

    /**
     * Each check returns false as soon as it fails, so checkMonsterSpawnRules is reached only for
     * an open surface spot.
     */
    public static boolean canSpawn(EntityType<HunterDroneEntity> entityType, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        ServerLevel serverLevel = level.getLevel();

        if (serverLevel.dimension() != Level.OVERWORLD) return false;
        if (pos.getY() < 64) return false;
        if (!serverLevel.canSeeSky(pos)) return false;

        if (!level.getBlockState(pos.below()).isSolid()) return false;

        BlockState at = level.getBlockState(pos);
        // Snow is the one non-empty block allowed at the spawn spot, and only up to two layers
        // deep.
        if (!level.isEmptyBlock(pos) && !at.is(Blocks.SNOW)) return false;

        if (at.is(Blocks.SNOW) && at.getValue(SnowLayerBlock.LAYERS) > 2) return false;

        if (!level.isEmptyBlock(pos.above())) return false;
        if (!level.isEmptyBlock(pos.above(2))) return false;

        return Monster.checkMonsterSpawnRules(entityType, level, spawnType, pos, random);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 12.0D)
                .add(Attributes.FLYING_SPEED, 0.38D)
                .add(Attributes.MOVEMENT_SPEED, 0.28D)
                .add(Attributes.ARMOR, 5.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 3.0D)
                .add(Attributes.FOLLOW_RANGE, 35.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.10D);
    }

    /**
     * Every goal comes from the base class helper; none are added here.
     */
    @Override
    protected void registerGoals() {
        addBaseFlyingRangedGoals();
    }

    @Override
    protected RangedAttackConfig getRangedAttackConfig() {
        return new RangedAttackConfig(10, 5, 5, 1.0D, 0.8D);
    }

    @Override
    protected float getProjectileResistance() {
        return 0.40F;
    }

    @Override
    protected float getFlyingRangedGoalMaxDistance() {
        return 12.0F;
    }

    @Override
    protected int getFlyingRangedGoalInterval() {
        return 20;
    }

    @Override
    protected double getDroneMinGroundClearance() {
        return 1.0D;
    }

    @Override
    protected double getDroneAcceleration() {
        return 0.24D;
    }

    @Override
    protected double getDroneMaxVerticalSpeed() {
        return 0.24D;
    }

    /**
     * Fires a 3-damage pellet from eye height toward 65% of the target's height above its feet;
     * for a target 1.8 blocks tall that aims 1.17 blocks up. Speed 2.8 matches the heavy unit's
     * pellets, with inaccuracy 2.0 instead of 1.5.
     */
    @Override
    protected void shootProjectile(LivingEntity target) {
        PelletEntity projectile = new PelletEntity(this.level(), this);
        projectile.setDamage(3.0F);

        double startX = this.getX();
        double startY = this.getEyeY();
        double startZ = this.getZ();

        double dx = target.getX() - startX;
        double dy = target.getY() + target.getBbHeight() * 0.65D - startY;
        double dz = target.getZ() - startZ;

        projectile.shoot(dx, dy, dz, 2.8F, 2.0F);
        this.level().addFreshEntity(projectile);
    }

    @Override
    protected float getDroneIdleVolume() {
        return 0.75F;
    }

    @Override
    protected float getDroneIdlePitch() {
        return 0.9F;
    }

    @Override
    public float getDronePropellerVolume() {
        return 2.0F;
    }

    @Override
    public float getDronePropellerPitch() {
        return 1.12F;
    }
}
