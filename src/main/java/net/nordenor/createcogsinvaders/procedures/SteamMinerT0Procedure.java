package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.SteamMinerEntity;
import net.minecraft.world.entity.Entity;

/**
 * True for texture 0, and also for null or non-SteamMiner entities, because texture starts at 0.
 */
public class SteamMinerT0Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null) return false;
		int texture = 0;

		// Check if entity is SteamMinerEntity and get the synced data
		if (entity instanceof SteamMinerEntity steamminer) {
			texture = steamminer.m_20088_().m_135370_(SteamMinerEntity.DATA_Texture);
		}

		return (texture == 0);
	}
}
