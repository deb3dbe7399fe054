/*
 * Returns the DATA_Death boolean read from an EliteKnightEntity's m_20088_() data; null or any
 * other entity type gives false.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.EliteKnightEntity;
import net.minecraft.world.entity.Entity;

public class EliteKnightDeathProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (entity instanceof EliteKnightEntity _datEntL0 && _datEntL0.m_20088_().m_135370_(EliteKnightEntity.DATA_Death));
	}
}
