package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.SteamMinerEntity;
import net.minecraft.world.entity.Entity;

/**
 * Only ever sets DATA_Death to true; nothing here clears it.
 */
public class SteamMinerOffLayerProcedure {
	public static void execute(Entity entity) {
		if (entity == null) return;

		// On death of SteamMinerEntity, update synced data
		if (entity instanceof SteamMinerEntity steamminer) {
			// Set death to true
			steamminer.m_20088_().m_135381_(SteamMinerEntity.DATA_Death, true);
		}
	}
}
