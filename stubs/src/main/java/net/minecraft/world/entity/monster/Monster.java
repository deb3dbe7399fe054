// Stand-in for net.minecraft.world.entity.monster.Monster (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;

/** Hostile mob: monster attributes and the vanilla dark-place spawn rule. */
public abstract class Monster extends PathfinderMob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.xpReward = 5;
    }

    public static AttributeSupplier.Builder createMonsterAttributes() {
        return createMobAttributes().add(Attributes.ATTACK_DAMAGE);
    }

    @Override public SoundSource getSoundSource() { return SoundSource.HOSTILE; }
    @Override protected boolean shouldDespawnInPeaceful() { return true; }

    public static boolean isDarkEnoughToSpawn(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        if (level.getBrightness(LightLayer.SKY, pos) > random.nextInt(32)) return false;
        // The dimension's monster-spawn settings: block-light limit 15 and light test 7 in the nether, 0 and 0..7 elsewhere.
        boolean nether = level.getLevel().dimension() == Level.NETHER;
        int blockLightLimit = nether ? 15 : 0;
        if (blockLightLimit < 15 && level.getBrightness(LightLayer.BLOCK, pos) > blockLightLimit) return false;
        // Thunder does not darken the light read here, unlike vanilla, which uses the maximum
        // local raw brightness with sky darkening of 10 while thundering.
        return level.getRawBrightness(pos, 0) <= (nether ? 7 : random.nextInt(8));
    }

    public static boolean checkMonsterSpawnRules(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return level.getDifficulty() != Difficulty.PEACEFUL
                && (MobSpawnType.ignoresLightRequirements(spawnType) || isDarkEnoughToSpawn(level, pos, random))
                && checkMobSpawnRules(type, level, spawnType, pos, random);
    }

}
