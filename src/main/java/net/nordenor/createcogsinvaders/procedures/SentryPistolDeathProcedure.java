package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.SentryPistolEntity;
import net.minecraft.world.entity.Entity;

/**
 * Reads DATA_Death; null or any other entity type yields false.
 */
public class SentryPistolDeathProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null) return false;
		boolean death = false;

		// Check if entity is SentryPistolEntity and get the synced data
		if (entity instanceof SentryPistolEntity sentry) {
			death = sentry.m_20088_().m_135370_(SentryPistolEntity.DATA_Death);
		}

		return death;
	}
}
