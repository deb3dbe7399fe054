/*
 * Defines the Nether's heavy drilling melee mob, a tougher variant of the Overworld miner driller.
 * It spawns in a free two-block gap over netherrack, blackstone, magma or gravel, outside the
 * warped forest, then passes the vanilla monster rules. It also implements WideTunnelDriller. On
 * the server each base tick runs DrillersBreakBlocksLogic, whose drilling flag switches the mob
 * into the DRILLING state and so starts the looping drill animation. Melee hits have a 40% chance
 * to stun for 40 ticks.
 */
package net.nordenor.cci.entity.mob;

import net.nordenor.cci.entity.ai.DrillersBreakBlocksLogic;
import net.nordenor.cci.entity.ai.WideTunnelDriller;
import net.nordenor.cci.entity.base.AbstractCogMeleeEntity;
import net.nordenor.cci.entity.base.CogMobState;
import net.nordenor.cci.entity.base.HeavyMovementHandler;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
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
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class NetherDrillerEntity extends AbstractCogMeleeEntity implements WideTunnelDriller {
    private static final float STUNNED_CHANCE = 0.40f;
    /**
     * 40 ticks is 2 seconds at 20 ticks per second.
     */
    private static final int STUNNED_DURATION = 40;
    private static final int STUNNED_AMPLIFIER = 0;

    // Animaciones
    public final AnimationState drillAnimationState = new AnimationState();

    public NetherDrillerEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Sets the experience dropped on death. It must be set after super() so the base
        // constructor cannot overwrite it.
        this.xpReward = 7;
    }

    /**
     * Unlike the Overworld driller, there is no height band or light-level test here. Placement
     * depends only on the gap, fluid and floor checks plus the vanilla rules.
     */
    public static boolean canSpawn(EntityType<NetherDrillerEntity> type, ServerLevelAccessor level,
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
        if (!level.getBlockState(pos.above()).getCollisionShape(level, pos.above()).isEmpty()) return false;
        // No spawnear en agua o lava
        if (!level.getBlockState(pos).getFluidState().isEmpty()) return false;

        // Solo encima de netherrack/blackstone/magma/gravel
        var below = level.getBlockState(pos.below());
        // Basalt and soul soil are not accepted here, though the explorer drone accepts them.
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
        // Knockback resistance 1.0 cancels all knockback. Step height 1.0 lets it climb full-block
        // ledges without jumping.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 120.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.20D)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.ATTACK_DAMAGE, 18.0D)
                .add(Attributes.ARMOR, 4.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 2.0D)
                .add(Attributes.FOLLOW_RANGE, 20.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.ATTACK_KNOCKBACK, 1.8D);
    }

    @Override protected void registerGoals() { addBaseMeleeGoals(); }

    @Override
    protected MeleeAttackConfig getMeleeConfig() {
        return new MeleeAttackConfig(24, 8, 15, 12.25, true, 1.0f);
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

    // Movimiento pesado
    @Override public boolean isPushedByFluid() { return HeavyMovementHandler.isPushedByFluid(); }
    /**
     * The damped velocity is set before super.travel, so vanilla movement uses it in the same
     * tick.
     */
    @Override public void travel(Vec3 travelVector) {
        setDeltaMovement(HeavyMovementHandler.adjustTravel(this, 0.85));
        super.travel(travelVector);
    }

    // Sonidos
    @Override public void playAmbientSound() { playCogAmbient(ModSounds.COG_IDLE_2.get()); }
    @Override protected SoundEvent getStepSoundEvent() { return ModSounds.TRACKS.get(); }
    @Override protected float getStepSoundPitch() { return 1.0F; }

    // Animaciones extra
    @Override
    protected void startExtraLoopAnimations() {
        // startIfStopped does nothing while the loop is already running, so continuous drilling
        // keeps one animation. Leaving DRILLING stops it right away.
        if (getCurrentState() == CogMobState.DRILLING) {
            drillAnimationState.startIfStopped(this.tickCount);
        } else {
            drillAnimationState.stop();
        }
    }

    @Override
    protected void stopExtraAnimationsOnDeath() {
        // Stopping the loop on death keeps the drill from spinning through the death animation.
        drillAnimationState.stop();
    }

    // Logica de minado
    @Override
    public void baseTick() {
        // The vanilla base tick runs first, then block breaking, and only on the server, so the
        // world changes are made in one place.
        super.baseTick();
        if (!level().isClientSide()) {
            DrillersBreakBlocksLogic.serverTick(this);
        }
    }

    // Estado DRILLING: sobreescribir solo cuando el driller realmente perfora un bloque
    @Override protected boolean shouldUseSpecialMobState() { return DrillersBreakBlocksLogic.isDrilling(this); }
    @Override protected CogMobState getSpecialMobState() { return CogMobState.DRILLING; }

    // Stun al golpear (40% de 40 ticks)
    @Override
    public void onSuccessfulMeleeHit(LivingEntity target) {
        // nextFloat is in [0, 1), so values below 0.40 give a 40% chance per hit. The effect is
        // added only on the server.
        if (!level().isClientSide() && getRandom().nextFloat() < STUNNED_CHANCE) {
            target.addEffect(new MobEffectInstance(
                    ModEffects.STUNNED,
                    STUNNED_DURATION,
                    STUNNED_AMPLIFIER
            ));
        }
    }
}
