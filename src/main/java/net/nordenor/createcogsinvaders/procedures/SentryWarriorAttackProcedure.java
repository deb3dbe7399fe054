package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.SentryWarriorEntity;
import net.minecraft.world.entity.Entity;

/**
 * Reads DATA_Attack from a SentryWarriorEntity; null or any other entity gives false.
 */
public class SentryWarriorAttackProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null) return false;
		boolean attack = false;

		// Check if entity is SentryWarriorEntity and get the synced data
		if (entity instanceof SentryWarriorEntity sentry) {
			attack = sentry.m_20088_().m_135370_(SentryWarriorEntity.DATA_Attack);
		}

		return attack;
	}
}
