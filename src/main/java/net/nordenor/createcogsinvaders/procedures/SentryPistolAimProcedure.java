package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.SentryPistolEntity;
import net.minecraft.world.entity.Entity;

/**
 * Reads DATA_Aim; null or any entity other than SentryPistolEntity yields false.
 */
public class SentryPistolAimProcedure {
	public static boolean execute(Entity entity) {

		if (entity == null) return false;
		boolean aim = false;

		// Check if entity is SentryPistolEntity and get the synced data
		if (entity instanceof SentryPistolEntity sentry) {
			aim = sentry.m_20088_().m_135370_(SentryPistolEntity.DATA_Aim);
		}

		return aim;
	}
}
