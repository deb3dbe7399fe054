package net.nordenor.createcogsinvaders.procedures;

import java.util.function.BiPredicate;

import net.nordenor.createcogsinvaders.entity.SteamMinerEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Each call breaks at most 2 obstructing blocks ahead of a targeting mob, then skips the next
 * three calls.
 */
public class SteamMinerBreackBlocksProcedure {

	// Mining cadence / limits
	private static final int MAX_BLOCKS_PER_TICK = 2;       // how many blocks the miner can destroy per run
	private static final int COOLDOWN_TICKS      = 3;       // ticks to wait after a successful break burst
	private static final double AHEAD_DIST_BASE  = 0.85;    // normal probe distance (approx body radius + a bit)
	private static final double AHEAD_DIST_TUNNEL= 1.05;    // longer probe distance for explicit tunnel mode
	private static final double HALF_WIDTH       = 0.35;    // half width for 3-lane horizontal probing
	private static final int MINING_ANIM_TICKS   = 6;       // how long the "mining" animation plays
	private static final double LOS_TUNNEL_RANGE = 12.0;    // max target distance for tunnel mode


	// Absolute hardness limit (blocks with hardness > this won't be attempted).
	private static final float HARDNESS_LIMIT    = 5.0f;

	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null) return;

		// Only run for Mobs to access AI/targets.
		if (!(entity instanceof Mob miner)) return;

		if (world.m_5776_()) return;

		// Stops when game rule f_46132_ is off; the rule is only checked when world is a Level.
		if (world instanceof Level lvl && !lvl.m_46469_().m_46207_(GameRules.f_46132_)) return;

		LivingEntity target = miner.m_5448_();
		if (target == null) return;

		// Cooldown gate (persist via NBT)
		double cd = miner.getPersistentData().m_128459_("mine_cd");
		// After a burst cd is 3: the next three calls count it down to 0 and return, and the
		// fourth call mines again.
		if (cd > 0) {
			miner.getPersistentData().m_128347_("mine_cd", cd - 1);
			return; // still cooling down
		}

		// Position and movement forward direction from pathfinder (prefer next-node direction)
		double px = miner.m_20185_(), py = miner.m_20186_(), pz = miner.m_20189_();
		Vec3 v;
		PathNavigation nav = miner.m_21573_();
		// The next path node is used only when m_26572_ holds and the path is not m_77392_;
		// otherwise the target's mid-height is used.
		if (nav != null && nav.m_26572_() && nav.m_26570_() != null && !nav.m_26570_().m_77392_()) {
			// Prefer direction toward the next path node
			BlockPos next = nav.m_26570_().m_77400_();
			// Aims at the node's block centre in x/z but its floor in y, e.g. node (10,64,5) from
			// (9.2,64,5.5) gives (1.3,0,0), normalised to (1,0,0).
			v = new Vec3(next.m_123341_() + 0.5 - px, next.m_123342_() - py, next.m_123343_() + 0.5 - pz).m_82541_();
		} else if (miner.m_5448_() != null) {
			// Fallback: direction toward target center
			LivingEntity t = miner.m_5448_();
			v = new Vec3(t.m_20185_() - px, (t.m_20186_() + t.m_20206_() * 0.5) - (py + miner.m_20206_() * 0.5), t.m_20189_() - pz).m_82541_();
		} else {
			v = miner.m_20154_().m_82541_();
		}
		// Side vector for 3-lane probing
		Vec3 right = new Vec3(-v.f_82481_, 0, v.f_82479_);

		// Detect "tunnel mode": no line-of-sight and target is close
		boolean tunnelMode = false;
		if (miner.m_5448_() != null) {
			boolean hasLOS = miner.m_21574_() != null && miner.m_21574_().m_148306_(miner.m_5448_());
			// dist2 is compared with 144, the square of the 12-block range, so no square root is
			// taken.
			double dist2 = miner.m_20280_(miner.m_5448_());
			// If unable to see the target but close enough then attempt tunnel mode
			if (!hasLOS && dist2 <= (LOS_TUNNEL_RANGE * LOS_TUNNEL_RANGE)) {
				// Navigation is stopped, and a short push 0.6 blocks along v at the miner's own
				// height drives it straight at the wall.
				tunnelMode = true;
				// Force walking forward: stop navigation and move straight ahead
				if (nav != null) {
					nav.m_26573_();
				}
				// Short MoveControl push along the forward direction
				miner.m_21566_().m_6849_(px + v.f_82479_ * 0.6, py, pz + v.f_82481_ * 0.6, 1.0);
			}
		}

		// Which probe distance to use
		double aheadDist = tunnelMode ? AHEAD_DIST_TUNNEL : AHEAD_DIST_BASE;

		int broken = 0;

		// Probe lanes: center, right, left
		// Each lane tests three heights (feet, head, above head) to carve a passable opening.
		double[] laneOffsets = new double[] { 0.0, +HALF_WIDTH, -HALF_WIDTH };
		for (double lateral : laneOffsets) {
			// right is v turned in the horizontal plane, so (x,z) becomes (-z,x). E.g. v=(1,0,0)
			// gives right=(0,0,1); from (0,64,0) with lateral 0.35 and base distance the probe is
			// at x=0.85, z=0.35.
			double aheadX = px + v.f_82479_ * aheadDist + right.f_82479_ * lateral;
			double aheadZ = pz + v.f_82481_ * aheadDist + right.f_82481_ * lateral;

			// Block coords at the three heights to aim for:
			BlockPos feetPos  = BlockPos.m_274561_(aheadX, py + 0.1, aheadZ);  // block at feet
			BlockPos headPos  = BlockPos.m_274561_(aheadX, py + 1.1, aheadZ);  // head level
			BlockPos topPos   = BlockPos.m_274561_(aheadX, py + 2.1, aheadZ);  // above mob

			BlockState stFeet = ((Level) world).m_8055_(feetPos);
			BlockState stHead = ((Level) world).m_8055_(headPos);
			BlockState stTop  = ((Level) world).m_8055_(topPos);

			// Probe heights are py+0.1, +1.1 and +2.1, so at py=64.0 they land in block rows 64,
			// 65 and 66; an empty collision shape counts as open.
			boolean hasOcclusionFeet = !stFeet.m_60812_((Level) world, feetPos).m_83281_();
			boolean hasOcclusionHead = !stHead.m_60812_((Level) world, headPos).m_83281_();
			boolean hasOcclusionTop  = !stTop.m_60812_((Level) world, topPos).m_83281_();

			// Rejects empty shapes, anything below floor(py), block entities, hardness -1 and
			// hardness above 5.0; exactly 5.0 still passes.
			BiPredicate<BlockPos, BlockState> canBreak = (bp, st) -> {
				if (st == null) return false;
				// Skip blocks without a collision shape
				if (st.m_60812_((Level) world, bp).m_83281_()) return false;
				// Never break blocks below the miner's feet level.
				if (bp.m_123342_() < Math.floor(py)) return false;
				// Block BlockEntities (chests, furnaces, etc.)
				BlockEntity be = ((Level) world).m_7702_(bp);
				if (be != null) return false;
				// Check hardness limit
				float hard = st.m_60800_((Level) world, bp);
				if (hard == -1.0f) return false; // bedrock / unbreakable
				if (hard > HARDNESS_LIMIT) return false; // too hard for this mob to attempt
				return true;
			};

			// Only the top block is broken here; the feet block is kept as a step to climb.
			if (hasOcclusionFeet && !hasOcclusionHead) {
				// Step in front: clear the block above so the mob can climb
				if (hasOcclusionTop && canBreak.test(topPos, stTop) && breakAt((Level) world, topPos, stTop)) broken++;
				// Every break is followed by a cap check, so no call exceeds 2 blocks, even
				// partway through a lane.
				if (broken >= MAX_BLOCKS_PER_TICK) break;
			} else if (!hasOcclusionFeet && hasOcclusionHead) {
				// Head-level obstacle: break head, then top
				if (canBreak.test(headPos, stHead) && breakAt((Level) world, headPos, stHead)) broken++;
				if (broken >= MAX_BLOCKS_PER_TICK) break;
				if (hasOcclusionTop && canBreak.test(topPos, stTop) && breakAt((Level) world, topPos, stTop)) broken++;
				if (broken >= MAX_BLOCKS_PER_TICK) break;
			} else if (hasOcclusionFeet && hasOcclusionHead) {
				// Full wall: break feet, head, then top
				if (canBreak.test(feetPos, stFeet) && breakAt((Level) world, feetPos, stFeet)) broken++;
				if (broken >= MAX_BLOCKS_PER_TICK) break;
				if (canBreak.test(headPos, stHead) && breakAt((Level) world, headPos, stHead)) broken++;
				// If feet and head both broke, the cap of 2 ends the call here; top and the side
				// lanes wait for a later call.
				if (broken >= MAX_BLOCKS_PER_TICK) break;
				if (hasOcclusionTop && canBreak.test(topPos, stTop) && breakAt((Level) world, topPos, stTop)) broken++;
				if (broken >= MAX_BLOCKS_PER_TICK) break;
			} else {
				// Only the block above is occluding
				if (!hasOcclusionFeet && !hasOcclusionHead && hasOcclusionTop) {
					if (canBreak.test(topPos, stTop) && breakAt((Level) world, topPos, stTop)) broken++;
					if (broken >= MAX_BLOCKS_PER_TICK) break;
				}
				if (broken >= MAX_BLOCKS_PER_TICK) break;
			}
			// If nothing to break in this lane, continue to the next lane
		}

		// Animation and cooldown follow only a call that broke something; a call that breaks
		// nothing leaves mine_cd at 0, so the next call probes again.
		if (broken > 0) {
			// Swing for visuals and trigger the mining animation
			miner.m_6674_(InteractionHand.MAIN_HAND);

			if (miner instanceof SteamMinerEntity sm) {
				sm.m_20088_().m_135381_(SteamMinerEntity.DATA_Mining, true);
				// DATA_MiningTicks is set to 6 together with DATA_Mining, the flag
				// SteamMinerMiningProcedure reads.
				sm.m_20088_().m_135381_(SteamMinerEntity.DATA_MiningTicks, MINING_ANIM_TICKS);
			} else {
				// fallback: persistent NBT timer for other mobs
				miner.getPersistentData().m_128405_("mining_anim_fallback", MINING_ANIM_TICKS);
			}

			// full cooldown to slow continuous mining
			miner.getPersistentData().m_128347_("mine_cd", (double) COOLDOWN_TICKS);
		}
	}

	/**
	 * Effects play only when the removal reports success; a failed removal does not count toward
	 * the cap.
	 */
	private static boolean breakAt(Level lvl, BlockPos pos, BlockState st) {
		// No drops, to avoid filling the area with items.
		boolean ok = lvl.m_46961_(pos, false);
		if (!ok) return false;

		// Play quick feedback
		lvl.m_46796_(2001, pos, Block.m_49956_(st));
		if (lvl instanceof ServerLevel server) {
			server.m_8767_(ParticleTypes.f_123762_,
					pos.m_123341_() + 0.5, pos.m_123342_() + 0.8, pos.m_123343_() + 0.5,
					3, 0.1, 0.1, 0.1, 0.01);
		}
		lvl.m_5594_(null, pos, SoundEvents.f_12442_, SoundSource.HOSTILE, 0.5f, 1.0f);
		return true;
	}
}
