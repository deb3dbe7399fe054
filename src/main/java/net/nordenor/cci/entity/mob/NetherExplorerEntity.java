/*
 * Defines a Nether-only ranged mob that gets its attack and movement behaviour from
 * AbstractCogRangedEntity and supplies only tuning values through overrides. The static canSpawn
 * predicate rejects a candidate position at the first failed check and hands off to the vanilla
 * monster spawn rules only once every check passes. createAttributes provides the base stats, and
 * registerGoals installs the shared ranged goals. Those goals use the kiting distances, attack
 * intervals and RangedAttackConfig defined here, and end in shootProjectile, which launches an
 * ElectricChargeEntity at the target.
 */
package net.nordenor.cci.entity.mob;

import net.nordenor.cci.entity.base.AbstractCogRangedEntity;
import net.nordenor.cci.entity.projectile.ElectricChargeEntity;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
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
 * NETHER EXPLORER: Nether-only ranged cog variant.
 */
public class NetherExplorerEntity extends AbstractCogRangedEntity {

    public NetherExplorerEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public static boolean canSpawn(
            EntityType<NetherExplorerEntity> entityType,
            ServerLevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random) {

        ServerLevel serverLevel = level.getLevel();
        // Any dimension other than the Nether is rejected outright, and warped forest is excluded
        // inside the Nether.
        if (serverLevel.dimension() != Level.NETHER) return false;
        if (level.getBiome(pos).is(Biomes.WARPED_FOREST)) return false;

        // The spawn cell and the cell above it must both have empty collision shapes. The spawn
        // cell must also hold no fluid, so lava pockets are rejected.
        if (!level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) return false;
        if (!level.getBlockState(pos.above()).getCollisionShape(level, pos.above()).isEmpty()) return false;
        if (!level.getBlockState(pos).getFluidState().isEmpty()) return false;

        BlockState below = level.getBlockState(pos.below());
        // The block under the spawn cell decides the floor. For example, a position above soul
        // sand fails here because soul sand is not in the accepted list.
        if (!isValidNetherCogFloor(below)) return false;

        return Monster.checkMonsterSpawnRules(entityType, level, spawnType, pos, random);
    }

    /**
     * Accepts six Nether floor blocks. This is a wider set than the miner uses, which adds basalt
     * and soul soil.
     */
    private static boolean isValidNetherCogFloor(BlockState state) {
        return state.is(Blocks.NETHERRACK)
                || state.is(Blocks.BLACKSTONE)
                || state.is(Blocks.BASALT)
                || state.is(Blocks.CRIMSON_NYLIUM)
                || state.is(Blocks.SOUL_SOIL)
                || state.is(Blocks.GRAVEL);
    }

    /**
     * These values build on the vanilla monster defaults. For example, 16 health is eight hearts.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 16.0)
                .add(Attributes.MOVEMENT_SPEED, 0.24)
                .add(Attributes.ARMOR, 3.0)
                .add(Attributes.FOLLOW_RANGE, 35.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.20);
    }

    @Override
    protected void registerGoals() {
        addBaseRangedGoals();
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
    protected RangedAttackConfig getRangedAttackConfig() {
        // The five values are passed to AbstractCogRangedEntity, which interprets them.
        return new RangedAttackConfig(10, 5, 40, 1.00, 0.80);
    }

    @Override
    protected boolean useKitingGoal() {
        // Enabling kiting makes the base class read the three distance getters below.
        return true;
    }

    @Override
    protected float getMinKitingDistance() {
        return 6.0F;
    }

    @Override
    protected float getKitingAttackDistance() {
        return 16.0F;
    }

    @Override
    protected float getMaxKitingDistance() {
        return 12.0F;
    }

    /**
     * Shots come 20 to 40 ticks apart, which is 1 to 2 seconds at 20 ticks per second.
     */
    @Override
    protected int getMinAttackInterval() {
        return 20;
    }

    @Override
    protected int getMaxAttackInterval() {
        return 40;
    }

    @Override
    protected void shootProjectile(LivingEntity target) {
        // The ElectricChargeEntity constructor already places the charge just below this mob's
        // eye. The start coordinates below are used only to compute the aim vector.
        ElectricChargeEntity projectile = new ElectricChargeEntity(this.level(), this);
        // A damage of 2.0 replaces the charge's default of 1.0. The 100-tick effect duration
        // replaces its default of 120.
        projectile.setDamage(2.0F);
        projectile.setEffectParams(100, 0, false, false, true);

        double startX = this.getX();
        double startY = this.getEyeY();
        double startZ = this.getZ();

        double dx = target.getX() - startX;
        // Aims at 65% of the target's height above its feet. For a 1.8-block-tall player that is
        // about 1.17 blocks up, measured from this mob's eye level.
        double dy = (target.getY() + target.getBbHeight() * 0.65) - startY;
        double dz = target.getZ() - startZ;

        // Projectile.shoot normalizes the vector, adds random spread scaled by 3.0 and multiplies
        // by 1.80. Only the direction of dx/dy/dz matters, not its length.
        projectile.shoot(dx, dy, dz, 1.80F, 3.0F);
        // The charge does not move or collide until it has been added to the level.
        this.level().addFreshEntity(projectile);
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
}
