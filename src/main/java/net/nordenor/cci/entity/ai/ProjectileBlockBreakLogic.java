/*
 * Breaks a limited number of weak blocks in a sphere around a projectile, and only on the server.
 * breakBlocksAround collects every block whose center lies within the radius and sorts them
 * nearest first. It then tests each one with canBreak and passes the ones that pass to breakAt,
 * which sometimes spawns drops and then sets the block to air. It stops once maxBlocks removals
 * have succeeded.
 */
package net.nordenor.cci.entity.ai;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class ProjectileBlockBreakLogic {
    /**
     * Each removed block rolls this chance on its own, so about 3 in 10 broken blocks spawn their
     * item drops.
     */
    private static final float EXPLOSION_DROP_CHANCE = 0.3f;

    private ProjectileBlockBreakLogic() {
    }

    /**
     * Returns without breaking anything on the client, when the checked game rule is off, or when
     * maxBlocks is zero or negative. For example, radius 2.5 gives range 3, so a 7x7x7 cube of 343
     * offsets is scanned, and only blocks whose center is within squared distance 6.25 of the
     * projectile are kept.
     */
    public static void breakBlocksAround(Entity projectile, double radius, float maxHardness, int maxBlocks) {
        Level level = projectile.m_9236_();
        if (level.m_5776_()) {
            return;
        }
        if (!level.m_46469_().m_46207_(GameRules.f_46132_)) {
            return;
        }
        if (maxBlocks <= 0) {
            return;
        }

        Vec3 center = projectile.m_20182_();
        BlockPos origin = BlockPos.m_274446_(center);
        int range = (int) Math.ceil(radius);
        double radiusSqr = radius * radius;

        List<BlockPos> candidates = new ArrayList<>();
        for (int x = -range; x <= range; x++) {
            for (int y = -range; y <= range; y++) {
                for (int z = -range; z <= range; z++) {
                    BlockPos pos = origin.m_7918_(x, y, z);
                    double distanceSqr = pos.m_252807_().m_82557_(center);
                    if (distanceSqr <= radiusSqr) {
                        candidates.add(pos.m_7949_());
                    }
                }
            }
        }

        // Break the closest blocks first
        candidates.sort(Comparator.comparingDouble(pos -> pos.m_252807_().m_82557_(center)));

        // A block counts toward maxBlocks only when breakAt reports it as air afterwards; rejected
        // or failed positions never count.
        int broken = 0;
        for (BlockPos pos : candidates) {
            BlockState state = level.m_8055_(pos);
            if (!canBreak(level, pos, state, maxHardness)) {
                continue;
            }
            if (breakAt(level, pos, state)) {
                broken++;
                if (broken >= maxBlocks) {
                    return;
                }
            }
        }
    }

    /**
     * Rejects air, blocks with an empty collision shape, any block holding a block entity, and
     * negative hardness, which the game uses for unbreakable blocks.
     */
    private static boolean canBreak(Level level, BlockPos pos, BlockState state, float maxHardness) {
        if (state.m_60795_()) {
            return false;
        }
        if (state.m_60812_(level, pos).m_83281_()) {
            return false;
        }
        if (level.m_7702_(pos) != null) {
            return false;
        }
        float hardness = state.m_60800_(level, pos);
        return hardness >= 0.0f && hardness <= maxHardness;
    }

    private static boolean breakAt(Level level, BlockPos pos, BlockState state) {
        // The drop roll happens before replacement, so the drops use the old state while the block
        // is still in place.
        if (level.f_46441_.m_188501_() < EXPLOSION_DROP_CHANCE) {
            Block.m_49950_(state, level, pos);
        }
        // Flag 3 notifies neighbors and also sends the change to clients.
        boolean destroyed = level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        return destroyed && level.m_8055_(pos).m_60795_();
    }
}
