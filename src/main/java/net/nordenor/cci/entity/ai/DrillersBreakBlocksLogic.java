/*
 * Runs a timed mining swing for driller mobs from the server tick. When any block in the tunnel
 * volume ahead can be broken, a 22-tick swing starts; on its impact frame it breaks those blocks,
 * deals splash damage and sets a cooldown before the next swing. The swing countdown, the
 * impact-done flag and the cooldown all live in the entity's persistent NBT, so serverTick must
 * run once per tick, and isDrilling reads the same countdown. The tunnel volume is sampled across
 * a forward vector taken from the next path node, the target, or the look direction. Building that
 * volume can also stop navigation and steer the mob forward when tunnelling is chosen.
 */
package net.nordenor.cci.entity.ai;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiPredicate;

import net.nordenor.cci.entity.base.AbstractCogMeleeEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Shared mining logic for driller-class monsters.
 * Provides block breaking with mining animations and tunnel pathfinding.
 */
public final class DrillersBreakBlocksLogic {

    private DrillersBreakBlocksLogic() {}

    // -------- Config --------

    // Mining animation timing
    private static final int COOLDOWN_TICKS = 10;
    /**
     * The chain cooldown applies after a break that still leaves breakable blocks ahead, so
     * digging continues quickly; the failed cooldown applies after a swing that broke nothing.
     */
    private static final int CHAIN_MINING_COOLDOWN_TICKS = 4;
    private static final int FAILED_BREAK_COOLDOWN_TICKS = 6;
    /**
     * Distance along the forward vector at which the tunnel columns are sampled; the force-break
     * case adds another 0.25.
     */
    private static final double AHEAD_DIST_BASE = 0.95;       // normal drilling
    private static final double AHEAD_DIST_TUNNEL = 1.15;     // tunnel mode
    private static final double WIDTH_MARGIN = 0.08;

    // Range within which the driller tunnels towards a target it cannot see
    private static final double LOS_TUNNEL_RANGE = 12.0;

    // Safety limits
    private static final float HARDNESS_LIMIT = 5.0f;         // maximum block hardness that can be broken

    // Attack animation config
    private static final int MINING_ANIM_TICKS = 22;
    private static final int MINING_IMPACT_FRAME = 11;        // keep damage delayed to frame 11
    /**
     * Width is the number of lateral sample columns and height the number of blocks sampled upward
     * from the feet; wide drillers use the larger profile.
     */
    private static final int MINER_TUNNEL_WIDTH = 2;
    private static final int MINER_TUNNEL_HEIGHT = 3;
    private static final int NETHER_TUNNEL_WIDTH = 3;
    private static final int NETHER_TUNNEL_HEIGHT = 4;

    // NBT keys
    private static final String NBT_MINE_CD = "cci_mine_cd";
    /**
     * The swing counter counts down from MINING_ANIM_TICKS, and the impact flag makes sure each
     * swing breaks blocks at most once.
     */
    private static final String NBT_MINE_ANIM = "cci_mine_anim";
    private static final String NBT_MINE_IMPACT_DONE = "cci_mine_impact_done";

    // -------- Public API --------

    /**
     * Server-tick hook. Call from your entity's tick() to enable drilling.
     */
    public static void serverTick(AbstractCogMeleeEntity driller) {
        Level level = driller.level();
        // When any of these guards fails, no timer advances: the swing countdown and cooldown stay
        // as they are until a target returns.
        if (level.isClientSide()) return;
        if (!level.getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) return;
        if (driller.getTarget() == null) return;

        CompoundTag tag = driller.getPersistentData();

        // Process mining animation timer
        int animTicks = tag.getInt(NBT_MINE_ANIM);
        if (animTicks > 0) {
            // Frame numbers run from 1 upward as the counter falls: a counter of 22 is frame 1,
            // and a counter of 12 is frame 11 (22 - 12 + 1), the impact frame.
            int currentFrame = MINING_ANIM_TICKS - animTicks + 1;

            // Impact at frame 11 (first detection - server-authoritative)
            if (!tag.getBoolean(NBT_MINE_IMPACT_DONE) && currentFrame >= MINING_IMPACT_FRAME) {
                // This runs only once per swing because the flag is set just below; later frames
                // of the same swing skip it.
                int broken = performBlockBreak(driller);

                // Breaking blocks also deals splash damage around the impact point.
                if (broken > 0) {
                    damageEntitiesNearImpact(driller);
                    // Checking again after the break picks the short chain cooldown when more
                    // material is still in the way, and the normal cooldown otherwise.
                    if (hasBreakableBlocksAhead(driller)) {
                        tag.putInt(NBT_MINE_CD, CHAIN_MINING_COOLDOWN_TICKS);
                    } else {
                        tag.putInt(NBT_MINE_CD, COOLDOWN_TICKS);
                    }
                } else {
                    // If the swing found nothing breakable, back out quickly and retry soon.
                    tag.putInt(NBT_MINE_CD, FAILED_BREAK_COOLDOWN_TICKS);
                }

                tag.putBoolean(NBT_MINE_IMPACT_DONE, true);
            }

            // The counter is decremented after the impact check, so the swing lasts the full 22
            // ticks. The cooldown set at impact starts counting only after the swing ends, because
            // this branch returns early.
            animTicks--;
            tag.putInt(NBT_MINE_ANIM, animTicks);

            // Animation finished
            if (animTicks <= 0) {
                driller.setAttacking(false);
            }

            return;
        }

        // Decrement cooldown
        int cd = tag.getInt(NBT_MINE_CD);
        // The cooldown counts down one per tick, and no new swing starts before it reaches zero;
        // for example, the chain value of 4 gives four idle ticks.
        if (cd > 0) {
            tag.putInt(NBT_MINE_CD, cd - 1);
            return;
        }

        // Only start mining when there is something actually in the tunnel path.
        if (!hasBreakableBlocksAhead(driller)) {
            return;
        }

        // Start mining animation when the path ahead is blocked.
        driller.swing(InteractionHand.MAIN_HAND);
        driller.setAttacking(true);
        // Starting the counter at the full length and clearing the impact flag arms a fresh impact
        // for frame 11.
        tag.putInt(NBT_MINE_ANIM, MINING_ANIM_TICKS);
        tag.putBoolean(NBT_MINE_IMPACT_DONE, false);
    }

    // -------- Block Detection --------

    private static boolean hasBreakableBlocksAhead(AbstractCogMeleeEntity driller) {
        // Returns at the first breakable position, in sampling order (each lateral column from the
        // bottom up).
        Level level = driller.level();
        double py = driller.getY();
        BiPredicate<BlockPos, BlockState> canBreak = (bp, st) -> canBreak(level, py, bp, st);

        for (BlockPos pos : getTunnelBlocksAhead(driller)) {
            BlockState state = level.getBlockState(pos);
            if (canBreak.test(pos, state)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Breaks positions in sampling order and counts only those where destroyBlock succeeded. The
     * list holds at most width × height entries, so the cap equals the largest count possible.
     */
    private static int performBlockBreak(AbstractCogMeleeEntity driller) {
        Level level = driller.level();
        double py = driller.getY();
        int broken = 0;
        int maxBlocks = getTunnelProfile(driller).maxBlocksPerBreak();
        BiPredicate<BlockPos, BlockState> canBreak = (bp, st) -> canBreak(level, py, bp, st);

        for (BlockPos pos : getTunnelBlocksAhead(driller)) {
            BlockState state = level.getBlockState(pos);
            if (canBreak.test(pos, state) && breakAt(level, pos, state)) {
                broken++;
                if (broken >= maxBlocks) {
                    break;
                }
            }
        }

        return broken;
    }

    /**
     * Tunnelling applies when the target is unseen within 12 blocks (distance squared ≤ 144) or a
     * forced break is needed. In that case the path is dropped and the mob is pushed 0.6 blocks
     * along the horizontal part of forward, at its own Y and speed 1.0.
     */
    private static boolean shouldTunnel(AbstractCogMeleeEntity driller, Vec3 forward) {
        if (driller.getTarget() == null) return false;

        // Without a sensing component, the mob is treated as having no line of sight.
        boolean hasLOS = driller.getSensing() != null && driller.getSensing().hasLineOfSight(driller.getTarget());
        double dist2 = driller.distanceToSqr(driller.getTarget());
        boolean classicTunnel = !hasLOS && dist2 <= LOS_TUNNEL_RANGE * LOS_TUNNEL_RANGE;
        boolean forceNearBreak = shouldForceBreakToReachTarget(driller);

        if (!(classicTunnel || forceNearBreak)) {
            return false;
        }

        var nav = driller.getNavigation();
        if (nav != null) {
            nav.stop();
        }
        driller.getMoveControl().setWantedPosition(
                driller.getX() + forward.x * 0.6,
                driller.getY(),
                driller.getZ() + forward.z * 0.6,
                1.0
        );
        return true;
    }

    /**
     * A forced break needs a target farther away than the desired reach but within 12 blocks,
     * while the mob is blocked sideways or hits something vertically while off the ground.
     */
    private static boolean shouldForceBreakToReachTarget(AbstractCogMeleeEntity driller) {
        if (driller.getTarget() == null) {
            return false;
        }

        LivingEntity target = driller.getTarget();
        double dist2 = driller.distanceToSqr(target);
        double desiredReach = getDesiredBreakReach(driller);
        double desiredReach2 = desiredReach * desiredReach;

        // If the target is already in a good hit zone, keep regular navigation/melee behavior.
        if (dist2 <= desiredReach2) {
            return false;
        }

        // Only preempt terrain when the target is relatively close and we are actively colliding.
        if (dist2 > 12.0 * 12.0) {
            return false;
        }

        return driller.horizontalCollision || (driller.verticalCollision && !driller.onGround());
    }

    private static double getDesiredBreakReach(AbstractCogMeleeEntity driller) {
        if (driller.getTarget() == null) {
            return 2.75;
        }

        double selfWidth = driller.getBbWidth();
        double targetWidth = driller.getTarget().getBbWidth();
        // Example: a driller 0.6 wide facing a target 0.6 wide gives 1.75 + 0.3 + 0.3 = 2.35
        // blocks, compared against distance squared as 5.5225.
        return 1.75 + selfWidth * 0.5 + targetWidth * 0.5;
    }

    /**
     * Picks the direction by priority: the centre of the next path node, then the target's
     * mid-height relative to the driller's mid-height, then the look angle. A near-zero result
     * falls back to the normalised look angle.
     */
    private static Vec3 getForwardVector(AbstractCogMeleeEntity driller) {
        double px = driller.getX();
        double py = driller.getY();
        double pz = driller.getZ();

        PathNavigation nav = driller.getNavigation();
        Vec3 forward;
        if (nav != null && nav.isInProgress() && nav.getPath() != null && !nav.getPath().isDone()) {
            BlockPos node = nav.getPath().getNextNodePos();
            forward = new Vec3(node.getX() + 0.5 - px, node.getY() - py, node.getZ() + 0.5 - pz);
        } else if (driller.getTarget() != null) {
            LivingEntity t = driller.getTarget();
            forward = new Vec3(t.getX() - px,
                    (t.getY() + t.getBbHeight() * 0.5) - (py + driller.getBbHeight() * 0.5),
                    t.getZ() - pz);
        } else {
            forward = driller.getLookAngle();
        }

        if (forward.lengthSqr() < 1.0E-6) {
            return driller.getLookAngle().normalize();
        }

        return forward.normalize();
    }

    private static List<BlockPos> getTunnelBlocksAhead(AbstractCogMeleeEntity driller) {
        TunnelProfile profile = getTunnelProfile(driller);
        Vec3 forward = getForwardVector(driller);
        if (forward.lengthSqr() < 1.0E-6) {
            forward = driller.getLookAngle().normalize();
        }

        // This is forward turned 90 degrees in the horizontal plane, used to spread the lateral
        // samples. It is normalised, as a tilted forward has a shorter horizontal part.
        Vec3 side = new Vec3(-forward.z, 0.0, forward.x).normalize();
        boolean tunnelMode = shouldTunnel(driller, forward);
        boolean forceNearBreak = shouldForceBreakToReachTarget(driller);
        // Example: tunnel mode with a forced break samples 1.15 + 0.25 = 1.40 blocks ahead; plain
        // drilling samples 0.95.
        double aheadDist = (tunnelMode ? AHEAD_DIST_TUNNEL : AHEAD_DIST_BASE) + (forceNearBreak ? 0.25 : 0.0);

        // The LinkedHashSet keeps sampling order and drops blocks reached by more than one sample.
        Set<BlockPos> positions = new LinkedHashSet<>();
        for (double lat : getLateralOffsets(profile.widthBlocks())) {
            double fx = driller.getX() + forward.x * aheadDist + side.x * lat;
            double fz = driller.getZ() + forward.z * aheadDist + side.z * lat;

            for (int y = 0; y < profile.heightBlocks(); y++) {
                // The 0.1 lift keeps the bottom sample inside the feet block when the driller
                // stands exactly on a block top. For Y 64.0 with height 3, samples at 64.1, 65.1
                // and 66.1 give blocks 64, 65 and 66.
                positions.add(BlockPos.containing(fx, driller.getY() + 0.1 + y, fz));
            }
        }

        return new ArrayList<>(positions);
    }

    private static TunnelProfile getTunnelProfile(AbstractCogMeleeEntity driller) {
        if (driller instanceof WideTunnelDriller) {
            return new TunnelProfile(NETHER_TUNNEL_WIDTH, NETHER_TUNNEL_HEIGHT);
        }
        return new TunnelProfile(MINER_TUNNEL_WIDTH, MINER_TUNNEL_HEIGHT);
    }

    /**
     * Offsets are centred on the forward line one block apart: width 2 gives -0.5 and 0.5, and
     * width 3 gives -1, 0 and 1.
     */
    private static double[] getLateralOffsets(int widthBlocks) {
        if (widthBlocks <= 1) {
            return new double[]{0.0};
        }

        double[] offsets = new double[widthBlocks];
        double start = -((widthBlocks - 1) * 0.5);
        for (int i = 0; i < widthBlocks; i++) {
            offsets[i] = start + i;
        }
        return offsets;
    }

    private record TunnelProfile(int widthBlocks, int heightBlocks) {
        private int maxBlocksPerBreak() {
            return widthBlocks * heightBlocks;
        }
    }

    // -------- Block Breaking --------

    private static boolean canBreak(Level level, double drillerY, BlockPos bp, BlockState st) {
        // Blocks without a collision shape are skipped, since nothing there blocks movement.
        if (st == null) return false;
        if (st.getCollisionShape(level, bp).isEmpty()) return false;

        // Avoid carving under the feet
        if (bp.getY() < Math.floor(drillerY)) return false;

        // Don't break blocks with block entities (containers etc.)
        if (level.getBlockEntity(bp) != null) return false;

        // destroySpeed -1 = unbreakable (bedrock/barriers)
        float hard = st.getDestroySpeed(level, bp);
        // Unbreakable blocks report -1; anything harder than 5.0 is also refused.
        return hard != -1.0f && hard <= HARDNESS_LIMIT;
    }

    /**
     * Splash damage is attack damage × 0.40 for wide drillers and × 0.35 otherwise, and never less
     * than 1; for example, attack 6 gives 2.1. The box is 2.7 blocks across, centred 1.15 blocks
     * ahead and 1 block up, and reaches 0.75 below and 1.25 above that centre. Itself, dead
     * entities and allies are skipped.
     */
    private static void damageEntitiesNearImpact(AbstractCogMeleeEntity driller) {
        if (!(driller.level() instanceof ServerLevel level)) {
            return;
        }

        float baseDamage = (float) driller.getAttributeValue(Attributes.ATTACK_DAMAGE);
        float splashMultiplier = driller instanceof WideTunnelDriller ? 0.40F : 0.35F;
        float splashDamage = Math.max(1.0F, baseDamage * splashMultiplier);

        Vec3 forward = getForwardVector(driller);
        Vec3 center = driller.position().add(forward.x * 1.15, 1.0, forward.z * 1.15);
        AABB hitbox = new AABB(center.x - 1.35, center.y - 0.75, center.z - 1.35,
                center.x + 1.35, center.y + 1.25, center.z + 1.35);

        for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, hitbox)) {
            if (target == driller || !target.isAlive() || target.isAlliedTo(driller)) {
                continue;
            }

            target.hurt(driller.damageSources().mobAttack(driller), splashDamage);
        }
    }

    /**
     * Drops items through destroyBlock. The effect event, smoke and sound follow only when the
     * block was actually destroyed.
     */
    private static boolean breakAt(Level lvl, BlockPos pos, BlockState st) {
        boolean ok = lvl.destroyBlock(pos, true);
        if (!ok) return false;

        lvl.levelEvent(2001, pos, Block.getId(st));

        if (lvl instanceof ServerLevel server) {
            server.sendParticles(ParticleTypes.SMOKE,
                    pos.getX() + 0.5, pos.getY() + 0.8, pos.getZ() + 0.5,
                    3, 0.1, 0.1, 0.1, 0.01);
        }

        lvl.playSound(null, pos, SoundEvents.STONE_BREAK, SoundSource.HOSTILE, 0.5f, 1.0f);
        return true;
    }

    // -------- Animation State Check --------

    /**
     * Returns true if the driller is currently in a mining animation.
     */
    public static boolean isDrilling(AbstractCogMeleeEntity driller) {
        // Reads the same NBT countdown as serverTick, so it stays true for the whole 22-tick
        // swing.
        return driller.getPersistentData().getInt(NBT_MINE_ANIM) > 0;
    }
}
