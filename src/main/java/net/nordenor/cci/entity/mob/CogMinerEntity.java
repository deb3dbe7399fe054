/*
 * Defines an underground melee mob for the Overworld that spawns only in dark spaces on stone-type
 * floors, carries an iron pickaxe in each hand, and can stun what it hits. canSpawn runs a chain
 * of early-return filters (dimension, height band, light, floor block) before handing off to the
 * standard monster spawn rules, so a position reaches those rules only after passing every custom
 * check. finalizeSpawn equips the mob once the base spawn setup has run. After each landed melee
 * blow, onSuccessfulMeleeHit rolls the stun on the server side.
 */
package net.nordenor.cci.entity.mob;

import javax.annotation.Nullable;

import net.nordenor.cci.entity.base.AbstractCogMeleeEntity;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class CogMinerEntity extends AbstractCogMeleeEntity {

    /**
     * Compared against nextFloat(), which returns a value in [0, 1), so 0.20 means one landed hit
     * in five applies the stun on average.
     */
    private static final float STUNNED_CHANCE = 0.20f;
    /**
     * Effect duration in game ticks; 30 ticks is 1.5 seconds at the normal 20 ticks per second.
     */
    private static final int STUNNED_DURATION = 30;

    /**
     * Amplifier 0 is the effect's first level.
     */
    private static final int STUNNED_AMPLIFIER = 0;

    public CogMinerEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public static boolean canSpawn(
            EntityType<CogMinerEntity> type,
            ServerLevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random) {

        ServerLevel serverLevel = level.getLevel();

        if (serverLevel.dimension() != Level.OVERWORLD) {
            return false;
        }

        int y = pos.getY();
        // Keeps spawns five blocks clear of the world floor; with a minimum build height of -64
        // the accepted band is -59 through 80, both ends inclusive.
        int minY = serverLevel.getMinBuildHeight() + 5;
        int maxY = 80;

        if (y < minY || y > maxY) {
            return false;
        }

        // Any skylight at all rejects the spot, so only places cut off from the sky qualify.
        if (level.getBrightness(LightLayer.SKY, pos) > 0) {
            return false;
        }

        // Block light from torches and similar sources may be 0 to 7; an area lit above 7 stays
        // free of this mob.
        if (level.getBrightness(LightLayer.BLOCK, pos) > 7) {
            return false;
        }

        BlockState below = level.getBlockState(pos.below());

        if (!below.isSolid()) {
            return false;
        }

        // Only the block directly under the feet is tested, and it must already have passed the
        // solidity check above.
        if (!isValidMinerFloor(below)) {
            return false;
        }

        // The standard monster rules still apply after the custom filters, including their own
        // darkness and difficulty checks.
        return Monster.checkMonsterSpawnRules(
                type,
                level,
                spawnType,
                pos,
                random
        );
    }

    /**
     * Accepts the floor when it is in the stone ore-replaceable tag or is any one of the listed
     * blocks; the checks are ORed, so a block matching several of them is simply accepted.
     */
    private static boolean isValidMinerFloor(BlockState state) {
        return state.is(BlockTags.STONE_ORE_REPLACEABLES)
                || state.is(Blocks.STONE)
                || state.is(Blocks.ANDESITE)
                || state.is(Blocks.DIORITE)
                || state.is(Blocks.GRANITE)
                || state.is(Blocks.DEEPSLATE)
                || state.is(Blocks.DRIPSTONE_BLOCK)
                || state.is(Blocks.TUFF);
    }

    /**
     * Base attributes for the entity type; step height 1.0 lets it walk up one-block ledges
     * without jumping, and knockback resistance 0.30 removes 30 percent of incoming knockback.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 32.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.22D)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.ATTACK_DAMAGE, 5.0D)
                .add(Attributes.ARMOR, 4.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 20.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.30D)
                .add(Attributes.ATTACK_KNOCKBACK, 1.0D);
    }

    @Override
    protected void registerGoals() {
        addBaseMeleeGoals();
    }

    @Override
    protected MeleeAttackConfig getMeleeConfig() {
        return new MeleeAttackConfig(
                18,
                13,
                5,
                6.25D,
                true,
                0.12f
        );
    }

    @Override
    protected float getProjectileResistance() {
        return 0.4F;
    }

    @Override
    public void playAmbientSound() {
        this.playCogAmbient(ModSounds.COG_IDLE_1.get());
    }

    @Override
    protected SoundEvent getStepSoundEvent() {
        return ModSounds.TRACKS.get();
    }

    @Override
    protected float getStepSoundPitch() {
        return 1.50F;
    }

    @Override
    public @Nullable SpawnGroupData finalizeSpawn(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            MobSpawnType spawnType,
            @Nullable SpawnGroupData spawnData) {

        // Runs the base setup first so the hand items set below are the final ones, replacing
        // anything the base call placed in either hand.
        SpawnGroupData data =
                super.finalizeSpawn(level, difficulty, spawnType, spawnData);

        this.setItemSlot(
                EquipmentSlot.MAINHAND,
                new ItemStack(Items.IRON_PICKAXE)
        );

        this.setItemSlot(
                EquipmentSlot.OFFHAND,
                new ItemStack(Items.IRON_PICKAXE)
        );

        return data;
    }

    @Override
    public void onSuccessfulMeleeHit(LivingEntity target) {
        // The client-side check keeps the random roll and the effect on the server only.
        if (!this.level().isClientSide()
                && this.getRandom().nextFloat() < STUNNED_CHANCE) {

            target.addEffect(new MobEffectInstance(
                    ModEffects.STUNNED,
                    STUNNED_DURATION,
                    STUNNED_AMPLIFIER
            ));
        }
    }
}
