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

public class SteamMinerSpawnProcedure {

	/**
	 * Requires no fluid at pos and above it plus a solid floor, then rolls 5% in nether-tagged
	 * biomes or 50% at overworld-tagged cave spots; other biomes never pass.
	 */
	public static boolean execute(LevelAccessor world, double x, double y, double z) {
		// === Spawn probabilities ===
		double chanceOverworld = 0.50;  // 50% in caves
		double chanceNether    = 0.05;  // 5% in nether

		BlockPos pos = BlockPos.m_274561_(x, y, z);

		if (!spaceIsDry(world, pos)) return false;
		if (!hasSolidFloor(world, pos)) return false;

		boolean isOverworld = world.m_204166_(pos).m_203656_(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("minecraft:is_overworld")));
		boolean isNether = world.m_204166_(pos).m_203656_(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("minecraft:is_nether")));

		// === Nether Branch ===
		if (isNether) {
			// The nether tag is checked first, so a biome with both tags gets the 5% roll and
			// skips the cave test. Math.random() is in [0,1), so <= 0.05 passes about 5% of the
			// time.
			return Math.random() <= chanceNether;
		}

		// === Overworld Cave Branch ===
		if (isOverworld) {
			if (!isCaveLike(world, pos)) return false;
			return Math.random() <= chanceOverworld;
		}

		// === Default = no spawn ===
		return false;
	}

	private static boolean spaceIsDry(LevelAccessor world, BlockPos pos) {
		FluidState fluidAt = world.m_6425_(pos);
		FluidState fluidAbove = world.m_6425_(pos.m_7494_());
		return fluidAt.m_76178_() && fluidAbove.m_76178_();
	}

	private static boolean hasSolidFloor(LevelAccessor world, BlockPos pos) {
		BlockPos belowPos = pos.m_7495_();
		BlockState below = world.m_8055_(belowPos);
		return below.m_60783_(world, belowPos, Direction.UP);
	}

	private static boolean isCaveLike(LevelAccessor world, BlockPos pos) {
		if (!(world instanceof Level level)) return false;
		// Besides the biome tag, the level itself must be f_46428_.
		if (level.m_46472_() != Level.f_46428_) return false;

		// Must be underground (no sky access)
		boolean noSky = !level.m_46861_(pos);
		if (!noSky) return false;

		// Light check — reject bright block light
		int blockLight = world.m_45517_(LightLayer.BLOCK, pos);

		// Rejects block light above 7, e.g. block 10 fails. In the next check, y=50 itself still
		// passes.
		if (blockLight > 7) return false;

		// Depth restriction (only at or below y=50)
		if (pos.m_123342_() > 50) return false;

		// Must stand on solid cave-like floor
		BlockPos belowPos = pos.m_7495_();
		BlockState below = world.m_8055_(belowPos);

		// The floor must carry tag f_144266_ or be one of the five listed blocks.
		boolean stoneLike =
				below.m_204336_(BlockTags.f_144266_) ||
						below.m_60713_(Blocks.f_50069_) ||
						below.m_60713_(Blocks.f_152550_) ||
						below.m_60713_(Blocks.f_152496_) ||
						below.m_60713_(Blocks.f_152537_) ||
						below.m_60713_(Blocks.f_152497_);

		if (!stoneLike) return false;

		// Floor must be solid
		if (!below.m_60783_(world, belowPos, Direction.UP)) return false;

		return true;
	}

}
