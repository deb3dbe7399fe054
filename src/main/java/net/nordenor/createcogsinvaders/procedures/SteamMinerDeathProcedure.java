package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.SteamMinerEntity;
import net.minecraft.world.entity.Entity;

/**
 * Reads DATA_Death; null or any other entity type yields false.
 */
public class SteamMinerDeathProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null) return false;
		boolean death = false;

		// Check if entity is SteamMinerEntity and get the synced data
		if (entity instanceof SteamMinerEntity steamminer) {
			death = steamminer.m_20088_().m_135370_(SteamMinerEntity.DATA_Death);
		}

		return death;
	}
}
