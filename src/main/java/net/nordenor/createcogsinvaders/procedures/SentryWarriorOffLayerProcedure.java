package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.SentryWarriorEntity;
import net.minecraft.world.entity.Entity;

/**
 * Only ever sets DATA_Death to true; nothing here clears it.
 */
public class SentryWarriorOffLayerProcedure {
	public static void execute(Entity entity) {
		if (entity == null) return;

		// On death of SentryWarriorEntity, update synced data
		if (entity instanceof SentryWarriorEntity sentry) {
			// Set death to true
			sentry.m_20088_().m_135381_(SentryWarriorEntity.DATA_Death, true);
		}
	}
}
