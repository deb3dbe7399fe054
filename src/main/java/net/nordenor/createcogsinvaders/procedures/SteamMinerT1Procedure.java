package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.SteamMinerEntity;
import net.minecraft.world.entity.Entity;

/**
 * True only when DATA_Texture is 1; null or other entity types give false.
 */
public class SteamMinerT1Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null) return false;
		int texture = 0;

		// Check if entity is SteamMinerEntity and get the synced data
		if (entity instanceof SteamMinerEntity steamminer) {
			texture = steamminer.m_20088_().m_135370_(SteamMinerEntity.DATA_Texture);
		}

		return (texture == 1);
	}
}
