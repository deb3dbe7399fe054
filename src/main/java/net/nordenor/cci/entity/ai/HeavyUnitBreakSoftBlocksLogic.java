/*
 * Clears soft blocks around and in front of a pathfinding mob, meant to be called on the server
 * each tick. Each call first breaks blocks overlapping the mob's slightly enlarged box. Then, if
 * the mob moves horizontally or has a living target, it probes a grid of points ahead along its
 * travel direction; both passes share a cap of six blocks. Every candidate must pass canTankBreak
 * before breakAt destroys it with drops and effects. A countdown in the mob's persistent data
 * pauses the logic for a few calls after anything breaks, and disabled mob griefing turns it off
 * entirely.
 */
package net.nordenor.cci.entity.ai;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class HeavyUnitBreakSoftBlocksLogic {

    /**
     * Number of calls skipped after a call that broke something; see the countdown in serverTick.
     */
    private static final int COOLDOWN_TICKS = 4;
    private static final int MAX_BLOCKS_PER_TICK = 6;

    private static final double AHEAD_DISTANCE = 1.05;
    private static final double WIDTH_MARGIN = 0.1;

    /**
     * Key of the countdown in the entity's persistent data, so this stateless class keeps no
     * per-mob fields.
     */
    private static final String NBT_TANK_BREAK_CD = "cci_tank_break_cd";

    private HeavyUnitBreakSoftBlocksLogic() {
    }

    public static void serverTick(PathfinderMob tank) {
        Level level = tank.level();
        if (level.isClientSide()) {
            return;
        }

        if (!level.getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) {
            return;
        }

        if (tank.isDeadOrDying()) {
            return;
        }

        CompoundTag tag = tank.getPersistentData();
        // A missing key reads as 0, so a mob seen for the first time may break blocks at once.
        // With the countdown set to 4, the next four calls only decrement it (4, 3, 2, 1 to 0),
        // and the fifth call breaks again.
        int cd = tag.getInt(NBT_TANK_BREAK_CD);
        if (cd > 0) {
            tag.putInt(NBT_TANK_BREAK_CD, cd - 1);
            return;
        }

        int broken = 0;

        // Immer: Blöcke direkt um den Body entfernen, z.B. Blätter oder Crops.
        broken += breakSoftBlocksAroundBody(tank);

        // Aber nur wenn das Tank wirklich vorwärts will oder ein aktives Ziel hat.
        if (broken < MAX_BLOCKS_PER_TICK && shouldTryToClearPath(tank)) {
            broken += breakSoftBlocksAhead(tank, MAX_BLOCKS_PER_TICK - broken);
        }

        // The countdown is armed only when something broke, so a mob with nothing to clear checks
        // again on every call.
        if (broken > 0) {
            tag.putInt(NBT_TANK_BREAK_CD, COOLDOWN_TICKS);
        }
    }

    private static boolean shouldTryToClearPath(PathfinderMob tank) {
        return isMovingEnough(tank) || hasLivingTarget(tank);
    }

    private static boolean hasLivingTarget(PathfinderMob tank) {
        LivingEntity target = tank.getTarget();
        return target != null && target.isAlive();
    }

    private static boolean isMovingEnough(PathfinderMob tank) {
        Vec3 movement = tank.getDeltaMovement();
        Vec3 horizontalMovement = new Vec3(movement.x, 0.0, movement.z);

        // 0.0025 is a squared speed: horizontal motion above 0.05 blocks per tick counts as
        // moving.
        return horizontalMovement.lengthSqr() > 0.0025;
    }

    private static int breakSoftBlocksAroundBody(PathfinderMob tank) {
        Level level = tank.level();

        // The small inflation reaches blocks just touching the sides and head of the box, but not the block underfoot.
        AABB box = tank.getBoundingBox()
                .inflate(0.08, 0.0, 0.08)
                .expandTowards(0.0, 0.05, 0.0);

        int broken = 0;

        // Flooring the box edges gives the inclusive range of block coordinates the box touches;
        // for example, minX 3.9 and maxX 5.2 cover x 3, 4 and 5.
        int minX = (int) Math.floor(box.minX);
        int minY = (int) Math.floor(box.minY);
        int minZ = (int) Math.floor(box.minZ);
        int maxX = (int) Math.floor(box.maxX);
        int maxY = (int) Math.floor(box.maxY);
        int maxZ = (int) Math.floor(box.maxZ);

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.getBlockState(pos);

                    if (!canTankBreak(level, pos, state)) {
                        continue;
                    }

                    if (breakAt(level, pos, state)) {
                        broken++;

                        // The shared cap can be reached here, which leaves nothing for the ahead
                        // pass.
                        if (broken >= MAX_BLOCKS_PER_TICK) {
                            return broken;
                        }
                    }
                }
            }
        }

        return broken;
    }

    private static int breakSoftBlocksAhead(PathfinderMob tank, int maxBlocks) {
        Level level = tank.level();

        Vec3 forward = getForwardVector(tank);
        // Rotating forward by 90 degrees in the horizontal plane gives the sideways axis used to
        // spread probes across the mob's width.
        Vec3 side = new Vec3(-forward.z, 0.0, forward.x);

        // Half the box width minus a margin, but at least 0.45; a box 2.0 wide gives 0.9.
        double halfWidth = Math.max(0.45, tank.getBbWidth() * 0.5 - WIDTH_MARGIN);

        // The rows sit about 0.58, 1.05 and 1.52 blocks ahead of the mob's position.
        double[] forwardOffsets = {
                AHEAD_DISTANCE * 0.55,
                AHEAD_DISTANCE,
                AHEAD_DISTANCE * 1.45
        };

        double[] lateralOffsets = {
                0.0,
                halfWidth * 0.5,
                -halfWidth * 0.5,
                halfWidth,
                -halfWidth
        };

        int broken = 0;

        // Three rows times five lateral offsets times three height layers make 45 probes. A probe
        // landing in a block already cleared finds air and is skipped.
        for (double forwardOffset : forwardOffsets) {
            for (double lateral : lateralOffsets) {
                double x = tank.getX()
                        + forward.x * forwardOffset
                        + side.x * lateral;

                double z = tank.getZ()
                        + forward.z * forwardOffset
                        + side.z * lateral;

                for (int yLayer = 0; yLayer < 3; yLayer++) {
                    // Layers start 0.2 above the feet, so the block under the mob is not sampled,
                    // and they reach up to about 2.2 blocks.
                    BlockPos pos = BlockPos.containing(
                            x,
                            tank.getY() + 0.20 + yLayer,
                            z
                    );

                    BlockState state = level.getBlockState(pos);

                    if (!canTankBreak(level, pos, state)) {
                        continue;
                    }

                    if (breakAt(level, pos, state)) {
                        broken++;

                        if (broken >= maxBlocks) {
                            return broken;
                        }
                    }
                }
            }
        }

        return broken;
    }

    private static Vec3 getForwardVector(PathfinderMob tank) {
        // Direction priority: actual horizontal motion first, then the flat direction to a living
        // target, then the head yaw.
        Vec3 movement = tank.getDeltaMovement();
        Vec3 horizontalMovement = new Vec3(movement.x, 0.0, movement.z);

        if (horizontalMovement.lengthSqr() > 0.0025) {
            return horizontalMovement.normalize();
        }

        LivingEntity target = tank.getTarget();
        if (target != null && target.isAlive()) {
            Vec3 toTarget = new Vec3(
                    target.getX() - tank.getX(),
                    0.0,
                    target.getZ() - tank.getZ()
            );

            if (toTarget.lengthSqr() > 0.0025) {
                return toTarget.normalize();
            }
        }

        float yaw = tank.getYHeadRot();
        float radians = yaw * Mth.DEG_TO_RAD;

        // Yaw 0 faces +Z; yaw 90 gives (-1, 0, 0), which faces -X.
        return new Vec3(-Math.sin(radians), 0.0, Math.cos(radians)).normalize();
    }

    private static boolean canTankBreak(Level level, BlockPos pos, BlockState state) {
        // Each rejection returns at once; only blocks in the listed tags or of the listed types
        // pass.
        if (state.isAir()) {
            return false;
        }

        // Blockentities wie Chests, Barrels, Machines etc. niemals anfassen.
        if (level.getBlockEntity(pos) != null) {
            return false;
        }

        // Unbreakable.
        if (state.getDestroySpeed(level, pos) < 0.0F) {
            return false;
        }

        return state.is(BlockTags.LEAVES)
                || state.is(BlockTags.FLOWERS)
                || state.is(BlockTags.SAPLINGS)
                || state.is(BlockTags.REPLACEABLE)
                || state.is(BlockTags.CROPS)
                || state.is(BlockTags.TALL_FLOWERS)
                || state.is(Blocks.SHORT_GRASS)
                || state.is(Blocks.TALL_GRASS)
                || state.is(Blocks.FERN)
                || state.is(Blocks.LARGE_FERN)
                || state.is(Blocks.DEAD_BUSH)
                || state.is(Blocks.VINE)
                || state.is(Blocks.SNOW)
                || state.is(Blocks.COBWEB);
    }

    private static boolean breakAt(Level level, BlockPos pos, BlockState state) {
        // true = Item droppen, false wäre komplett löschen ohne Drops.
        boolean destroyed = level.destroyBlock(pos, true);

        // When destroyBlock returns false, no effects play and the block does not count toward the
        // cap.
        if (!destroyed) {
            return false;
        }

        level.levelEvent(2001, pos, Block.getId(state));

        if (level instanceof ServerLevel serverLevel) {
            // Two smoke particles at the block centre, sent through the server level so clients
            // see them.
            serverLevel.sendParticles(
                    ParticleTypes.SMOKE,
                    pos.getX() + 0.5,
                    pos.getY() + 0.5,
                    pos.getZ() + 0.5,
                    2,
                    0.1,
                    0.1,
                    0.1,
                    0.01
            );
        }

        // A null player excludes no one, so every nearby player hears the sound.
        level.playSound(
                null,
                pos,
                SoundEvents.GRASS_BREAK,
                SoundSource.HOSTILE,
                0.5F,
                0.9F
        );

        return true;
    }
}
