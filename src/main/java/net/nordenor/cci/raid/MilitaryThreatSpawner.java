/*
 * While a player has the military threat effect, spawns squads of military mobs around them every
 * 800 ticks of that player's tick count. Nothing spawns when the feature is disabled or the
 * difficulty is peaceful. Nothing also spawns when 12 or more living mobs tagged military are
 * within 80 blocks. Squads grow as the effect's remaining time shrinks, and in the final three
 * minutes one slot becomes a heavy unit. Each mob gets up to 32 tries at a random spot 24 to 48
 * blocks away. Each try scans downward for open, dry, standable space before the mob is targeted
 * at the player, tagged in its persistent data and added as an event spawn.
 */
package net.nordenor.cci.raid;

import net.nordenor.cci.Config;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModEntities;
import net.nordenor.cci.registry.ModTags;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class MilitaryThreatSpawner {
    /**
     * 800 ticks is 40 seconds between squads.
     */
    private static final int SPAWN_INTERVAL = 800;

    private static final int MIN_DISTANCE = 24;
    private static final int MAX_DISTANCE = 48;
    private static final int MAX_ATTEMPTS = 32;

    private static final int MAX_MILITARY_NEAR_PLAYER = 12;
    /**
     * inflate adds 80 blocks on every side of the player's bounding box.
     */
    private static final int COUNT_RADIUS = 80;

    public static void tick(ServerPlayer player) {
        if (!Config.ENABLE_MILITARY_THREAT.get()) {
            return;
        }

        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }

        MobEffectInstance threatEffect = player.getEffect(ModEffects.MILITARY_THREAT);

        if (threatEffect == null) {
            return;
        }

        if (level.getDifficulty() == Difficulty.PEACEFUL) {
            return;
        }

        // Uses the player's own tickCount, so each player's squads follow their own cadence.
        if (player.tickCount % SPAWN_INTERVAL != 0) {
            return;
        }

        int currentMilitaryCount = countMilitaryNearPlayer(level, player);

        // The count is taken once per squad, so with 11 nearby a full squad of up to 6 still
        // spawns.
        if (currentMilitaryCount >= MAX_MILITARY_NEAR_PLAYER) {
            return;
        }

        int remainingTicks = threatEffect.getDuration();
        int groupSize = getGroupSize(remainingTicks);
        // A return of -1 matches no loop index, so the squad then has no heavy unit.
        int tankSlot = getTankSlot(level.random, remainingTicks, groupSize);

        for (int i = 0; i < groupSize; i++) {
            EntityType<? extends Mob> mobType;

            if (i == tankSlot) {
                mobType = ModEntities.HEAVY_UNIT.get();
            } else {
                mobType = pickRegularMob(level.random);
            }

            spawnNearPlayer(level, player, mobType);
        }
    }

    private static int getGroupSize(int remainingTicks) {
        // Example: 7200 ticks is 360 seconds, which falls in the 181 to 480 band and gives 5 mobs.
        int seconds = remainingTicks / 20;

        if (seconds <= 180) {
            return 6;
        }

        if (seconds <= 480) {
            return 5;
        }

        if (seconds <= 900) {
            return 4;
        }

        return 3;
    }

    private static int getTankSlot(RandomSource random, int remainingTicks, int groupSize) {
        int seconds = remainingTicks / 20;

        // Only the last 180 seconds can add a heavy unit, the same band where getGroupSize returns
        // 6.
        if (seconds > 180) {
            return -1;
        }

        return random.nextInt(groupSize);
    }

    private static EntityType<? extends Mob> pickRegularMob(RandomSource random) {
        // Each regular type has an equal one-in-three chance.
        int roll = random.nextInt(3);

        return switch (roll) {
            case 0 -> ModEntities.COG_WARRIOR.get();
            case 1 -> ModEntities.COG_SOLDIER.get();
            default -> ModEntities.HUNTER_DRONE.get();
        };
    }

    private static void spawnNearPlayer(
            ServerLevel level,
            ServerPlayer player,
            EntityType<? extends Mob> type
    ) {
        RandomSource random = level.random;

        // Every attempt picks a fresh column; if all 32 fail, this mob is skipped without notice.
        for (int attempt = 0; attempt < MAX_ATTEMPTS; attempt++) {
            BlockPos candidate = randomPositionAround(player, random);
            BlockPos spawnPos = findSpawnPos(level, candidate, type);

            if (spawnPos == null) {
                continue;
            }

            if (!isValidRaidSpawn(level, spawnPos, type)) {
                continue;
            }

            Mob mob = type.create(level);

            // A null from create ends this mob's attempts instead of retrying.
            if (mob == null) {
                return;
            }

            // Centers the mob on the block and gives it a random facing.
            mob.moveTo(
                    spawnPos.getX() + 0.5D,
                    spawnPos.getY(),
                    spawnPos.getZ() + 0.5D,
                    random.nextFloat() * 360.0F,
                    0.0F
            );

            if (mob instanceof Monster monster) {
                monster.setTarget(player);
            }

            // finalizeSpawn runs before addFreshEntity so the mob is set up for the local
            // difficulty when it enters the world.
            mob.finalizeSpawn(
                    level,
                    level.getCurrentDifficultyAt(spawnPos),
                    MobSpawnType.EVENT,
                    null
            );

            // Marks the mob in its persistent data under a fixed key.
            mob.getPersistentData().putBoolean(
                    "CCI_MilitaryThreatRaidMob",
                    true
            );

            level.addFreshEntity(mob);
            return;
        }
    }

    private static BlockPos randomPositionAround(ServerPlayer player, RandomSource random) {
        // Distance is inclusive of both ends, so 24 to 48 blocks on a ring around the player.
        int distance = random.nextIntBetweenInclusive(MIN_DISTANCE, MAX_DISTANCE);
        double angle = random.nextDouble() * Math.PI * 2.0D;

        int x = player.blockPosition().getX() + (int) Math.round(Math.cos(angle) * distance);
        int z = player.blockPosition().getZ() + (int) Math.round(Math.sin(angle) * distance);
        // The height offset only seeds the vertical scan in findSpawnPos.
        int y = player.blockPosition().getY() + random.nextIntBetweenInclusive(-10, 10);

        return new BlockPos(x, y, z);
    }

    private static BlockPos findSpawnPos(
            ServerLevel level,
            BlockPos origin,
            EntityType<? extends Mob> type
    ) {
        // Scans 16 blocks above and below the candidate, clamped to the world. The top stays 3
        // below the build limit so the head block is inside the world. Example: origin y 70 scans
        // 86 down to 54.
        int minY = Math.max(level.getMinBuildHeight() + 1, origin.getY() - 16);
        int maxY = Math.min(level.getMaxBuildHeight() - 3, origin.getY() + 16);

        // Scanning top-down returns the highest valid spot in the window.
        for (int y = maxY; y >= minY; y--) {
            BlockPos pos = new BlockPos(origin.getX(), y, origin.getZ());

            if (isValidRaidSpawn(level, pos, type)) {
                return pos;
            }
        }

        return null;
    }

    private static boolean isValidRaidSpawn(
            ServerLevel level,
            BlockPos pos,
            EntityType<? extends Mob> type
    ) {
        if (!level.getWorldBorder().isWithinBounds(pos)) {
            return false;
        }

        // Rejects positions whose chunk is not loaded, so spawning does not touch unloaded
        // terrain.
        if (!level.hasChunkAt(pos)) {
            return false;
        }

        BlockPos groundPos = pos.below();
        BlockState ground = level.getBlockState(groundPos);
        BlockState feet = level.getBlockState(pos);
        BlockState head = level.getBlockState(pos.above());

        // The block below must have a sturdy top face to stand on.
        if (!ground.isFaceSturdy(level, groundPos, Direction.UP)) {
            return false;
        }

        if (!feet.isAir()) {
            return false;
        }

        if (!head.isAir()) {
            return false;
        }

        if (!level.getFluidState(pos).isEmpty()) {
            return false;
        }

        if (!level.getFluidState(pos.above()).isEmpty()) {
            return false;
        }

        // The box built from the type's dimensions also covers mobs wider or taller than the two
        // blocks checked above.
        AABB box = type.getDimensions().makeBoundingBox(
                pos.getX() + 0.5D,
                pos.getY(),
                pos.getZ() + 0.5D
        );

        return level.noCollision(box);
    }

    private static int countMilitaryNearPlayer(ServerLevel level, ServerPlayer player) {
        AABB area = player.getBoundingBox().inflate(COUNT_RADIUS);

        // Counts every living mob whose type carries the military tag, whatever spawned it.
        return level.getEntitiesOfClass(
                Mob.class,
                area,
                mob -> mob.isAlive() && mob.getType().is(ModTags.EntityTypes.MILITARY)
        ).size();
    }
}
