/*
 * Defines a sword-wielding melee mob for the Overworld surface that spawns only on open-sky ground
 * with three blocks of headroom, then equips a random sword and a shield. Its hits add an
 * electroshock effect, but only while the mob holds a golden sword. The spawn filter returns on
 * the first failed check and applies the standard monster rules last.
 */
package net.nordenor.cci.entity.mob;

import javax.annotation.Nullable;

import net.nordenor.cci.entity.base.AbstractCogMeleeEntity;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;

public class CogWarriorEntity extends AbstractCogMeleeEntity {

    public CogWarriorEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.xpReward = 15;
    }

    public static boolean canSpawn(EntityType<CogWarriorEntity> type,
                                   ServerLevelAccessor level,
                                   MobSpawnType spawnType,
                                   BlockPos pos,
                                   RandomSource random) {
        ServerLevel serverLevel = level.getLevel();

        // Overworld only, y 64 or higher, open sky, and a solid block underfoot.
        if (serverLevel.dimension() != Level.OVERWORLD) return false;
        if (pos.getY() < 64) return false;
        if (!serverLevel.canSeeSky(pos)) return false;
        if (!level.getBlockState(pos.below()).isSolid()) return false;

        BlockState at = level.getBlockState(pos);
        // The feet block must be air or snow; snow of 1 or 2 layers passes, 3 or more fails.
        if (!level.isEmptyBlock(pos) && !at.is(Blocks.SNOW)) return false;

        if (at.is(Blocks.SNOW) && at.getValue(SnowLayerBlock.LAYERS) > 2) return false;

        // Both blocks above the feet must be empty, leaving a clear column three blocks tall.
        if (!level.isEmptyBlock(pos.above())) return false;
        if (!level.isEmptyBlock(pos.above(2))) return false;

        return Monster.checkMonsterSpawnRules(type, level, spawnType, pos, random);
    }

    /**
     * Step height 1.0 lets it climb one-block ledges; knockback resistance 0.30 removes 30 percent
     * of incoming knockback.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 32.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.38D)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.ATTACK_DAMAGE, 6.0D)
                .add(Attributes.ARMOR, 5.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 3.0D)
                .add(Attributes.FOLLOW_RANGE, 35.0D)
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
                12,
                4,
                10,
                3.0D
        );
    }

    @Override
    protected float getProjectileResistance() {
        return 0.40F;
    }

    @Override
    public void playAmbientSound() {
        playCogAmbient(ModSounds.COG_IDLE_3.get());
    }

    @Override
    protected SoundEvent getStepSoundEvent() {
        return ModSounds.TRACKS.get();
    }

    @Override
    protected float getStepSoundPitch() {
        return 1.25F;
    }

    /**
     * Each sword is equally likely; adding an entry changes every chance, for example four entries
     * give one in four each.
     */
    private static final Item[] SWORD_POOL = {
            Items.IRON_SWORD,
            Items.GOLDEN_SWORD,
            Items.DIAMOND_SWORD
    };

    private ItemStack getRandomSword(RandomSource random) {
        return new ItemStack(SWORD_POOL[random.nextInt(SWORD_POOL.length)]);
    }

    @Override
    public @Nullable SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                                  MobSpawnType spawnType, @Nullable SpawnGroupData spawnData) {
        SpawnGroupData data = super.finalizeSpawn(level, difficulty, spawnType, spawnData);

        // Set after the base setup so these items are the final hand contents.
        this.setItemSlot(EquipmentSlot.MAINHAND, getRandomSword(getRandom()));
        this.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));
        return data;
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // The base attack runs first; its result gates the bonus effect and is returned unchanged.
        boolean hit = super.doHurtTarget(target);

        // Checks the main-hand item at hit time, so the effect follows whatever the mob currently
        // holds rather than what it spawned with; about one warrior in three starts with a golden
        // sword.
        if (hit && target instanceof LivingEntity living
                && this.getMainHandItem().is(Items.GOLDEN_SWORD)) {
            // Electroshock lasts 100 ticks, five seconds at 20 ticks per second, at its first
            // level.
            living.addEffect(new MobEffectInstance(ModEffects.ELECTROSHOCK, 100, 0));
        }

        return hit;
    }
}
