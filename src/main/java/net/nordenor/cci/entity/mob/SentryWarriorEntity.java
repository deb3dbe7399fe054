/*
 * Defines a melee mob whose goals come from AbstractCogMeleeEntity, configured by the
 * MeleeAttackConfig returned here. Its landed hits add ELECTROSHOCK to living targets. canSpawn
 * applies the same sky-exposed, open-ground rules at Y 64 or above as SentryPistolEntity.
 */
package net.nordenor.cci.entity.mob;

import net.nordenor.cci.entity.base.AbstractCogMeleeEntity;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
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

public class SentryWarriorEntity extends AbstractCogMeleeEntity {

    public SentryWarriorEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static boolean canSpawn(EntityType<SentryWarriorEntity> type, ServerLevelAccessor level,
                                   MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        ServerLevel serverLevel = level.m_6018_();
        // The dimension key is tested first, before any block reads.
        if (serverLevel.m_46472_() != Level.f_46428_) return false;
        if (pos.m_123342_() < 64) return false; // Must spawn at Y>=64 (high altitude)
        if (!serverLevel.m_45527_(pos)) return false; // Must be exposed to sky
        if (!level.m_8055_(pos.m_7495_()).m_280296_()) return false; // Solid floor

        // Allow empty space or a snow layer of at most 2 layers
        BlockState at = level.m_8055_(pos);
        // Air or Blocks.f_50125_ passes here; for the latter, the f_56581_ value on the next line
        // must be at most 2, so 3 rejects.
        if (!level.m_46859_(pos) && !at.m_60713_(Blocks.f_50125_)) return false;
        if (at.m_60713_(Blocks.f_50125_) && at.m_61143_(SnowLayerBlock.f_56581_).intValue() > 2) return false;

        if (!level.m_46859_(pos.m_7494_())) return false; // Head room
        if (!level.m_46859_(pos.m_6630_(2))) return false; // Extra headroom

        // The generic monster rule runs only once every block test has passed.
        return Monster.m_219013_(type, level, spawnType, pos, random);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Monster base builder with eight attribute overrides.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22279_, 0.4)
                .m_22268_(Attributes.f_22281_, 7.0)
                .m_22268_(Attributes.f_22284_, 5.0)
                .m_22268_(Attributes.f_22285_, 3.0)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22278_, 0.3)
                .m_22268_(Attributes.f_22282_, 1.0);
    }

    @Override
    protected void m_8099_() {
        // All goals come from the base class, which takes its numbers from getMeleeConfig.
        addBaseMeleeGoals();
    }

    @Override
    protected MeleeAttackConfig getMeleeConfig() {
        // Four values passed to MeleeAttackConfig in constructor order.
        return new MeleeAttackConfig(12, 4, 10, 3.0);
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
        return ModSounds.TRACKS.get();
    }

    @Override
    protected float getStepSoundPitch() {
        // Same 1.25 pitch for the TRACKS step sound as EliteSoldierEntity.
        return 1.25f;
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        // Applies ELECTROSHOCK for 100 ticks at amplifier 0, only when super reports a landed hit
        // on a living target and m_5776_ is false. The hit result is returned unchanged either
        // way.
        if (!this.m_9236_().m_5776_() && hit && target instanceof LivingEntity livingTarget) {
            livingTarget.m_7292_(new MobEffectInstance(
                    ModEffects.ELECTROSHOCK.get(), 100, 0, false, false, true));
        }
        return hit;
    }
}
