/*
 * Defines a ranged mob whose goals and attack timing are driven by AbstractCogRangedEntity through
 * the overridden hooks, each returning fixed numbers. canSpawn limits placement to sky-exposed
 * open ground at Y 64 or above in one dimension. shootProjectile builds each 6-damage pellet at
 * the muzzle of the arm that the base class reports as current.
 */
package net.nordenor.cci.entity.mob;

import net.nordenor.cci.entity.base.AbstractCogRangedEntity;
import net.nordenor.cci.entity.projectile.PelletEntity;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;

public class SentryPistolEntity extends AbstractCogRangedEntity {

    public SentryPistolEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static boolean canSpawn(EntityType<SentryPistolEntity> type, ServerLevelAccessor level,
                                   MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        ServerLevel serverLevel = level.m_6018_();
        // Same placement rules as SentryWarriorEntity, with the dimension key test first so that
        // no block is read for other dimensions.
        if (serverLevel.m_46472_() != Level.f_46428_) return false;
        if (pos.m_123342_() < 64) return false; // Must spawn at Y>=64 (high altitude)
        if (!serverLevel.m_45527_(pos)) return false; // Must be exposed to sky
        if (!level.m_8055_(pos.m_7495_()).m_280296_()) return false; // Solid floor

        // Allow empty space or a snow layer of at most 2 layers
        BlockState at = level.m_8055_(pos);
        // The position passes only if it is air or holds Blocks.f_50125_; anything else rejects.
        if (!level.m_46859_(pos) && !at.m_60713_(Blocks.f_50125_)) return false;
        // For Blocks.f_50125_, the f_56581_ value must be 2 or less: 2 passes, 3 rejects.
        if (at.m_60713_(Blocks.f_50125_) && at.m_61143_(SnowLayerBlock.f_56581_).intValue() > 2) return false;

        if (!level.m_46859_(pos.m_7494_())) return false; // Head room
        if (!level.m_46859_(pos.m_6630_(2))) return false; // Extra headroom

        // The generic Monster.m_219013_ rule decides only once every block test has passed.
        return Monster.m_219013_(type, level, spawnType, pos, random);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Monster base builder with seven attribute overrides.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22284_, 5.0)
                .m_22268_(Attributes.f_22285_, 4.0)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22278_, 0.3)
                .m_22268_(Attributes.f_22281_, 4.0);
    }

    @Override
    protected void m_8099_() {
        // Goal setup is left wholly to the base class, which reads the hooks below.
        addBaseRangedGoals();
    }

    @Override
    protected RangedAttackConfig getRangedAttackConfig() {
        return new RangedAttackConfig(10, 4, 20, 1.0, 0.8);
    }

    @Override
    protected boolean alternatesArms() {
        // Turns on arm switching, whose current arm shootProjectile reads through
        // getCurrentAttackArm.
        return true;
    }

    @Override
    protected boolean useKitingGoal() {
        return true;
    }

    @Override
    protected float getMinKitingDistance() {
        return 6.0f;
    }

    @Override
    protected float getMaxKitingDistance() {
        return 12.0f;
    }

    @Override
    protected int getMinAttackInterval() {
        return 12;
    }

    @Override
    protected int getMaxAttackInterval() {
        return 20;
    }

    @Override
    protected void shootProjectile(LivingEntity target) {
        PelletEntity projectile = new PelletEntity(m_9236_(), this);
        projectile.setDamage(6.0f);

        double muzzleOffsetX = 0.45;
        double muzzleY = m_20188_() - 0.15;
        double muzzleOffsetZ = 0.35; // Forward offset
        // Any arm value other than 2 counts as the right arm.
        boolean rightArm = getCurrentAttackArm() != 2;
        // Right arm (0, 1): positive side offset, Left arm (2): negative side offset
        // m_146908_() is Minecraft's yaw: 0=South/+Z, 90=West/-X, 180=North/-Z, 270=East/+X
        double side = rightArm ? 1.0 : -1.0;
        double yawRad = Math.toRadians(m_146908_());
        // side flips only the lateral term, mirroring the muzzle across the forward axis. Example
        // at yaw 0: the right arm gives X and Z offsets of +0.45 and +0.35, the left arm -0.45 and
        // +0.35.
        double offsetX = -Math.sin(yawRad) * muzzleOffsetZ + Math.cos(yawRad) * muzzleOffsetX * side;
        double offsetZ =  Math.cos(yawRad) * muzzleOffsetZ + Math.sin(yawRad) * muzzleOffsetX * side;
        double startX = m_20185_() + offsetX;
        double startY = muzzleY;
        double startZ = m_20189_() + offsetZ;
        projectile.m_6034_(startX, startY, startZ);

        double dx = target.m_20185_() - startX;
        // Aims at 0.62 of the target's m_20206_ above its m_20186_, measured from the chosen
        // muzzle.
        double dy = target.m_20186_() + target.m_20206_() * 0.62 - startY;
        double dz = target.m_20189_() - startZ;

        // Uses the same launch values, 2.8 and 0.6, as EliteSoldierEntity.
        projectile.m_6686_(dx, dy, dz, 2.8f, 0.6f);
        m_9236_().m_7967_(projectile);
    }

    @Override
    protected float getProjectileResistance() {
        return 0.4f;
    }

    @Override
    public void m_8032_() {
        playCogAmbient(ModSounds.COG_IDLE_2.get());
    }

    @Override
    protected SoundEvent getStepSoundEvent() {
        return SoundEvents.f_12199_;
    }

    @Override
    protected float getStepSoundVolume() {
        return 0.25f;
    }
}
