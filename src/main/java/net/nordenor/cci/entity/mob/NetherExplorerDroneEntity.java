/*
 * Defines a small flying Nether drone that fires electric charges from range. canSpawn uses the
 * same Nether gap checks as the other Nether mobs, but accepts a different floor set that includes
 * basalt and soul soil. The flying ranged goals of the base class call shootProjectile. The
 * drone-specific getters tune hover clearance, acceleration, vertical speed and sound levels for
 * the base flying logic.
 */
package net.nordenor.cci.entity.mob;

import net.nordenor.cci.entity.base.AbstractFlyingCogRangedEntity;
import net.nordenor.cci.entity.projectile.ElectricChargeEntity;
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
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class NetherExplorerDroneEntity extends AbstractFlyingCogRangedEntity {
    public NetherExplorerDroneEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The spawn checks look at the ground block even though the mob flies, so drones appear only
     * where a valid floor lies directly below.
     */
    public static boolean canSpawn(EntityType<NetherExplorerDroneEntity> type, ServerLevelAccessor level,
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

        // Espacio libre, con 1 posición libre encima
        if (!level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()) return false;
        // The block above must also be free of collision, so the spawn point has two clear blocks.
        if (!level.getBlockState(pos.above()).getCollisionShape(level, pos.above()).isEmpty()) return false;
        // Fluids have no collision shape, so this check is what keeps spawns out of lava.
        if (!level.getBlockState(pos).getFluidState().isEmpty()) return false;

        // Solo encima de netherrack/blackstone/basalt/soul soil/gravel
        var below = level.getBlockState(pos.below());
        if (!isValidNetherCogFloor(below)) return false;

        return Monster.checkMonsterSpawnRules(type, level, spawnType, pos, random);
    }

    private static boolean isValidNetherCogFloor(BlockState state) {
        return state.is(Blocks.NETHERRACK)
            || state.is(Blocks.BLACKSTONE)
            || state.is(Blocks.BASALT)
            || state.is(Blocks.SOUL_SOIL)
            || state.is(Blocks.GRAVEL);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // FLYING_SPEED and MOVEMENT_SPEED are both set, so a value exists for whichever one the
        // movement code reads. The low health of 10 makes it fragile compared with the Nether
        // ground mobs.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 10.0D)
                .add(Attributes.FLYING_SPEED, 0.38D)
                .add(Attributes.MOVEMENT_SPEED, 0.28D)
                .add(Attributes.ARMOR, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 35.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.1D);
    }

    @Override
    protected void registerGoals() {
        addBaseFlyingRangedGoals();
    }

    @Override
    protected boolean isNetherMob() {
        return true;
    }

    @Override
    protected RangedAttackConfig getRangedAttackConfig() {
        return new RangedAttackConfig(10, 5, 40, 1.0, 0.8);
    }

    @Override
    protected float getFlyingRangedGoalMaxDistance() { return 8.0f; }

    @Override
    protected int getFlyingRangedGoalInterval() { return 60; }

    @Override protected double getDroneMinGroundClearance()    { return 1.0; }
    @Override protected double getDroneAcceleration()          { return 0.24; }
    @Override protected double getDroneMaxVerticalSpeed()      { return 0.24; }

    @Override
    protected void shootProjectile(LivingEntity target) {
        // The charge carries a flat 1.0 damage, set before the effect parameters and before
        // aiming.
        ElectricChargeEntity projectile = new ElectricChargeEntity(level(), this);
        projectile.setDamage(1.0f);

        projectile.setEffectParams(100, 0, false, false, true);

        double startX  = this.getX();
        // The shot leaves from eye height with no offset, unlike the carrier's slightly lowered
        // throw point.
        double startY  = this.getEyeY();
        double startZ  = this.getZ();
        double tx = target.getX() - startX;
        // Aims at 65% of the target's height above its feet. For a 1.8-block player that is about
        // 1.17 blocks up.
        double ty = target.getY() + target.getBbHeight() * 0.65 - startY;
        double tz = target.getZ() - startZ;

        // speed 1.8, inaccuracy 4.0
        projectile.shoot(tx, ty, tz, 1.8f, 4.0f);
        // The charge is added only after damage, effects and velocity are set, so it is complete
        // on its first tick.
        level().addFreshEntity(projectile);
    }

    // Sonidos del dron
    @Override protected float getDroneIdleVolume()      { return 0.75f; }
    @Override protected float getDroneIdlePitch()       { return 1.0f;  }
    /**
     * The propeller getters are public while the idle ones are protected, so they can be read from
     * outside the entity class.
     */
    @Override public float getDronePropellerVolume()    { return 2.0f;  }
    @Override public float getDronePropellerPitch()     { return 1.12f; }
}
