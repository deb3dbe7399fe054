/*
 * Defines a heavy melee mob that spawns only in dark Overworld caves and breaks blocks as it
 * moves. canSpawn checks the dimension, a height band, darkness and a stone floor, and only then
 * applies the vanilla monster spawn rules. On the server, every base tick hands the entity to
 * DrillersBreakBlocksLogic. While that logic reports active drilling, the mob's state becomes
 * DRILLING, and that state drives the looping drill animation. A successful melee hit can stun the
 * target.
 */
package net.nordenor.cci.entity.mob;

import net.nordenor.cci.entity.ai.DrillersBreakBlocksLogic;
import net.nordenor.cci.entity.base.AbstractCogMeleeEntity;
import net.nordenor.cci.entity.base.CogMobState;
import net.nordenor.cci.entity.base.HeavyMovementHandler;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AnimationState;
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
import net.minecraft.world.phys.Vec3;

public class MinerDrillerEntity extends AbstractCogMeleeEntity {
    // Constantes
    private static final float STUNNED_CHANCE = 0.30f;
    /**
     * Effect durations are in game ticks: 30 ticks is 1.5 seconds at the standard 20 ticks per
     * second.
     */
    private static final int STUNNED_DURATION = 30;
    /**
     * Amplifier 0 is the first level of the effect.
     */
    private static final int STUNNED_AMPLIFIER = 0;

    // Animaciones
    public final AnimationState drillAnimationState = new AnimationState();

    public MinerDrillerEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Each check returns false as soon as it fails, so the vanilla rules at the end only run for
     * positions that pass every custom filter.
     */
    public static boolean canSpawn(EntityType<MinerDrillerEntity> type, ServerLevelAccessor level,
                                    MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        ServerLevel serverLevel = level.getLevel();

        // Solo en el Overworld
        if (serverLevel.dimension() != Level.OVERWORLD) {
            return false;
        }

        int y = pos.getY();
        // The floor band sits 5 blocks above the world's minimum build height, so it follows the
        // dimension's real floor. With the vanilla floor of -64, allowed Y runs from -59 to 80
        // inclusive.
        int minY = serverLevel.getMinBuildHeight() + 5;
        int maxY = 80;

        if (y < minY || y > maxY) return false;

        // Sin luz natural ni luz de bloques alta - solo en cuevas reales
        if (level.getBrightness(LightLayer.SKY, pos) > 0) return false;
        // Block light up to 7 is still accepted. A torch nearby (light 14 at the source) usually
        // pushes the level above 7 and blocks spawning.
        if (level.getBrightness(LightLayer.BLOCK, pos) > 7) return false;

        // Necesita suelo solido
        var below = level.getBlockState(pos.below());
        // The solidity test comes first, so non-solid blocks are rejected before the block list is
        // checked.
        if (!below.isSolid()) return false;
        if (!isValidMinerFloor(below)) return false;

        // The vanilla monster rules still apply on top, including the darkness and difficulty
        // checks.
        return Monster.checkMonsterSpawnRules(type, level, spawnType, pos, random);
    }

    /**
     * A floor passes if it is in the stone ore-replaceable tag or is one of the listed
     * stone-family blocks, such as deepslate, tuff or dripstone.
     */
    private static boolean isValidMinerFloor(BlockState state) {
        return state.is(BlockTags.STONE_ORE_REPLACEABLES)
            || state.is(Blocks.STONE) || state.is(Blocks.ANDESITE)
            || state.is(Blocks.DIORITE) || state.is(Blocks.GRANITE)
            || state.is(Blocks.DEEPSLATE) || state.is(Blocks.DRIPSTONE_BLOCK)
            || state.is(Blocks.TUFF);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // A step height of 1.0 lets the mob walk up full-block ledges without jumping. Knockback
        // resistance 0.8 cancels 80% of incoming knockback.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 60.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.20D)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.ATTACK_DAMAGE, 13.0D)
                .add(Attributes.ARMOR, 4.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 20.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8D)
                .add(Attributes.ATTACK_KNOCKBACK, 1.5D);
    }

    @Override protected void registerGoals() { addBaseMeleeGoals(); }

    @Override
    protected MeleeAttackConfig getMeleeConfig() {
        return new MeleeAttackConfig(24, 10, 5, 5.5, true, 1.0f);
    }

    @Override
    protected float getProjectileResistance() {
        return 0.4f;
    }

    // Movimiento pesado
    @Override public boolean isPushedByFluid() { return HeavyMovementHandler.isPushedByFluid(); }
    /**
     * The velocity is adjusted before super.travel, so the vanilla movement step works with the
     * damped delta. Swapping the two calls would apply the adjustment one tick late.
     */
    @Override public void travel(Vec3 travelVector) {
        setDeltaMovement(HeavyMovementHandler.adjustTravel(this, 0.75));
        super.travel(travelVector);
    }

    // Sonidos
    @Override public void playAmbientSound() { playCogAmbient(ModSounds.COG_IDLE_2.get()); }
    @Override protected SoundEvent getStepSoundEvent() { return ModSounds.TRACKS.get(); }
    @Override protected float getStepSoundPitch() { return 1.0F; }

    // Animaciones extra
    @Override
    protected void startExtraLoopAnimations() {
        // Taladro en animacion loop cuando realmente esta perforando un bloque
        if (getCurrentState() == CogMobState.DRILLING) {
            drillAnimationState.startIfStopped(this.tickCount);
        } else {
            drillAnimationState.stop();
        }
    }

    @Override
    protected void stopExtraAnimationsOnDeath() {
        // The drill loop is cleared on death so it does not keep playing during the death
        // animation.
        drillAnimationState.stop();
    }

    // Logica de minado
    @Override
    public void baseTick() {
        // The base tick runs first, then block breaking. It only runs on the server, so client
        // copies never change the world themselves.
        super.baseTick();
        if (!level().isClientSide()) {
            DrillersBreakBlocksLogic.serverTick(this);
        }
    }

    // Estado DRILLING: sobreescribir solo cuando el driller realmente perfora un bloque
    @Override protected boolean shouldUseSpecialMobState() { return DrillersBreakBlocksLogic.isDrilling(this); }
    @Override protected CogMobState getSpecialMobState() { return CogMobState.DRILLING; }

    // Stun al golpear (30% de 30 ticks)
    @Override
    public void onSuccessfulMeleeHit(LivingEntity target) {
        // nextFloat returns a value in [0, 1), so values below 0.30 give a 30% chance per hit.
        // Adding the effect only on the server avoids a client-only copy of it.
        if (!level().isClientSide() && getRandom().nextFloat() < STUNNED_CHANCE) {
            target.addEffect(new MobEffectInstance(
                    ModEffects.STUNNED,
                    STUNNED_DURATION,
                    STUNNED_AMPLIFIER
            ));
        }
    }
}
