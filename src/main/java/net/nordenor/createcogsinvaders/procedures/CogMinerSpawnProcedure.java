package net.nordenor.createcogsinvaders.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/**
 *    CogMinerSpawnProcedure.execute(level, x, y, z)
 *
 *      - solid floor under spawn (block below has a sturdy top face)
 *      - Overworld: cave-like (no sky access + low block light)
 *      - Nether: low chance
 *      - The End: always false
 */
public class CogMinerSpawnProcedure {

	/**
	 * Fluid and floor checks run in every dimension before any chance roll; failing either returns
	 * false without drawing a random number.
	 */
	public static boolean execute(LevelAccessor world, double x, double y, double z) {

		// probabilities (0.0 - 1.0)
		final double OVERWORLD_SPAWN_CHANCE = 0.75d;
		final double NETHER_SPAWN_CHANCE = 0.10d;    // low

		BlockPos pos = BlockPos.m_274561_(x, y, z);

		// no spawning inside fluids
		if (!spaceIsDry(world, pos))
			return false;

		// must have a floor under it 
		if (!hasSolidFloor(world, pos))
			return false;

		// Nether is tested first, so a position carrying both tags uses the Nether chance.
		boolean overworld = world.m_204166_(pos).m_203656_(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("minecraft:is_overworld")));
		boolean nether = world.m_204166_(pos).m_203656_(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("minecraft:is_nether")));
		// End always returns false anyway.

		// Nether: rare
		if (nether) {
			// Nether skips the cave, light and height checks. Math.random is below 1, so <= 0.10
			// passes about one time in ten.
			return Math.random() <= NETHER_SPAWN_CHANCE;
		}

		// Overworld: cave-like + chance
		if (overworld) {
			if (!isCaveLike(world, pos))
				return false;

			return Math.random() <= OVERWORLD_SPAWN_CHANCE;
		}

		// Everything else (including The End): never
		return false;
	}

	private static boolean spaceIsDry(LevelAccessor world, BlockPos pos) {
		FluidState f0 = world.m_6425_(pos);
		// Both the spawn block and the block from m_7494_ must hold no fluid.
		FluidState f1 = world.m_6425_(pos.m_7494_());
		return f0.m_76178_() && f1.m_76178_();
	}

	private static boolean hasSolidFloor(LevelAccessor world, BlockPos pos) {
		BlockPos below = pos.m_7495_();
		BlockState belowState = world.m_8055_(below);
		return belowState.m_60783_(world, below, Direction.UP);
	}
	
	private static boolean isCaveLike(LevelAccessor world, BlockPos pos) {
		// A LevelAccessor that is not a Level always fails here.
		if (!(world instanceof Level lvl))
			return false;

		// Must be Overworld level
		if (lvl.m_46472_() != Level.f_46428_)
			return false;

		// Must have NO sky access 
		boolean canSeeSky = lvl.m_46861_(pos);
		if (canSeeSky)
			return false;

		// Darkness check:
		// Block light is the main thing that makes spawning cave-like.
		// Sky light can still leak slightly in some cave entrances even with canSeeSky == false.
		int blockLight = world.m_45517_(LightLayer.BLOCK, pos);

		// If this is super bright, not cave-like.
		if (blockLight > 7)
			return false;

		// Underground-ish: keep it simple by Y
		if (pos.m_123342_() > 50)
			return false;

		// Ground check: require stony floor 
		BlockPos below = pos.m_7495_();
		BlockState belowState = world.m_8055_(below);
		boolean stoneLike = belowState.m_204336_(BlockTags.f_144266_)
				|| belowState.m_60713_(Blocks.f_50069_)
				|| belowState.m_60713_(Blocks.f_152550_)
				|| belowState.m_60713_(Blocks.f_152496_)
				|| belowState.m_60713_(Blocks.f_152537_)
				|| belowState.m_60713_(Blocks.f_152497_);

		if (!stoneLike)
			return false;

		return belowState.m_60783_(world, below, Direction.UP);
	}
}
