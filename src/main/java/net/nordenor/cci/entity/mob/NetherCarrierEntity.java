/*
 * Defines a ranged Nether mob that throws rock projectiles which stun on impact. canSpawn needs
 * the Nether dimension outside the warped forest, a two-block-high gap free of fluid, and a
 * netherrack, blackstone, magma or gravel floor before the vanilla monster rules apply. The ranged
 * goals from the base class call shootProjectile, which builds, aims and spawns one rock and then
 * plays a throw sound.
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

public class NetherCarrierEntity extends AbstractCogRangedEntity {

    public NetherCarrierEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * No light check is made here beyond whatever the vanilla monster rules apply at the end.
     */
    public static boolean canSpawn(EntityType<NetherCarrierEntity> type, ServerLevelAccessor level,
                                    MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        ServerLevel serverLevel = level.getLevel();

        // Solo en el Nether
        if (serverLevel.dimension() != Level.NETHER) {
            return false;
        }

        // No en Warped Forest
        if (level.getBiome(pos).is(Biomes.WARPED_FOREST)) {
            return false;
        }

        // Espacio libre, con 1 posicion libre encima
        if (!level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) return false;
        if (!level.getBlockState(pos.above()).getCollisionShape(level, pos.above()).isEmpty()) return false;
        // Lava and water have no collision shape, so this separate fluid test is what keeps spawns
        // out of them.
        if (!level.getBlockState(pos).getFluidState().isEmpty()) return false;

        // Solo encima de netherrack/blackstone/magma/gravel
        var below = level.getBlockState(pos.below());
        if (!isValidNetherCogFloor(below)) return false;

        return Monster.checkMonsterSpawnRules(type, level, spawnType, pos, random);
    }

    private static boolean isValidNetherCogFloor(BlockState state) {
        return state.is(Blocks.NETHERRACK)
            || state.is(Blocks.BLACKSTONE)
            || state.is(Blocks.MAGMA_BLOCK)
            || state.is(Blocks.GRAVEL);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // No attack damage is added here, so any damage this mob deals comes from its thrown
        // projectile.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 28.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.22D)
                .add(Attributes.ARMOR, 4.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 2.0D)
                .add(Attributes.FOLLOW_RANGE, 20.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.5D);
    }

    @Override
    protected void registerGoals() {
        addBaseRangedGoals();
    }

    @Override
    protected float getProjectileResistance() {
        return 0.5f;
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
        return new RangedAttackConfig(42, 30, 80, 1.0, 0.8);
    }

    @Override
    protected float getRangedGoalMaxDistance() { return 4.0f; }

    @Override
    protected int getRangedGoalInterval() { return 20; }

    @Override
    protected void shootProjectile(LivingEntity target) {
        // Existing impact effects are cleared first, so the rock applies only the stun added next,
        // for 40 ticks (2 seconds) at amplifier 0.
        RockProjectileEntity proj = new RockProjectileEntity(level(), this);
        proj.clearImpactEffects();
        proj.addImpactEffect(new MobEffectInstance(ModEffects.STUNNED, 40, 0));

        double startX  = this.getX();
        // The throw starts 0.15 below eye height, on the mob's center axis.
        double startY  = this.getEyeY() - 0.15;
        double startZ  = this.getZ();
        double tx = target.getX() - startX;
        // The aim point is three quarters of the target's height above its feet. For a
        // 1.8-block-tall player that is 1.35 blocks up.
        double ty = target.getY() + target.getBbHeight() * 0.75 - startY;
        double tz = target.getZ() - startZ;

        // The position is set before shoot, so the aim vector and the spawn point agree. The
        // entity is added to the level only after it is fully configured.
        proj.setPos(startX, startY, startZ);
        // shoot normalizes the direction and gives a speed of 1.5, with 6.0 of random spread. That
        // is wider than the drone's 4.0, so rocks scatter more.
        proj.shoot(tx, ty, tz, 1.5f, 6.0f);
        level().addFreshEntity(proj);

        // Sonido de lanzamiento
        level().playSound(null, this.getX(), this.getY(), this.getZ(),
                SoundEvents.SNOWBALL_THROW, this.getSoundSource(), 1.0f,
                0.5F + this.random.nextFloat() * 0.2F);
    }

    @Override
    public void playAmbientSound() { playCogAmbient(ModSounds.COG_IDLE_1.get()); }

    @Override
    protected SoundEvent getStepSoundEvent() { return SoundEvents.NETHERITE_BLOCK_STEP; }

    @Override
    protected float getStepSoundVolume() {
        return 0.25F;
    }
}
