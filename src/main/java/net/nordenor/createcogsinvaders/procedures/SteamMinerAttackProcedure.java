package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.SteamMinerEntity;
import net.minecraft.world.entity.Entity;

/**
 * Reads DATA_Attack; null or any entity other than SteamMinerEntity gives false.
 */
public class SteamMinerAttackProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null) return false;
		boolean attack = false;

		// Check if entity is SteamMinerEntity and get the synced data
		if (entity instanceof SteamMinerEntity steamminer) {
			attack = steamminer.m_20088_().m_135370_(SteamMinerEntity.DATA_Attack);
		}

		return attack;
	}
}
