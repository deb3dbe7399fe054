package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.SentryWarriorEntity;
import net.minecraft.world.entity.Entity;

/**
 * Reads DATA_Death; null or any other entity type yields false.
 */
public class SentryWarriorDeathProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null) return false;
		boolean death = false;

		// Check if entity is SentryWarriorEntity and get the synced data
		if (entity instanceof SentryWarriorEntity sentry) {
			death = sentry.m_20088_().m_135370_(SentryWarriorEntity.DATA_Death);
		}

		return death;
	}
}
