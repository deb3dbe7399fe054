package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.SentryPistolEntity;
import net.minecraft.world.entity.Entity;

/**
 * Only ever sets DATA_Death to true; nothing here clears it.
 */
public class SentryPistolOffLayerProcedure {
	public static void execute(Entity entity) {
		if (entity == null) return;

		// On death of SentryPistolEntity, update synced data
		if (entity instanceof SentryPistolEntity sentry) {
			// Set death to true
			sentry.m_20088_().m_135381_(SentryPistolEntity.DATA_Death, true);
		}
	}
}
