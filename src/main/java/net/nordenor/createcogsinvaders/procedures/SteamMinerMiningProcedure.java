package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.SteamMinerEntity;
import net.minecraft.world.entity.Entity;

/**
 * Reads DATA_Mining, which SteamMinerBreackBlocksProcedure sets after a break; false for null or
 * other entities.
 */
public class SteamMinerMiningProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null) return false;
		boolean mining = false;

		// Check if entity is SteamMinerEntity and get the synced data
		if (entity instanceof SteamMinerEntity steamminer) {
			mining = steamminer.m_20088_().m_135370_(SteamMinerEntity.DATA_Mining);
		}

		return mining;
	}
}
