/*
 * Returns the DATA_Shoot boolean read from an EliteSniperEntity's m_20088_() data; null or any
 * other entity type gives false.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.EliteSniperEntity;
import net.minecraft.world.entity.Entity;

public class EliteSniperShootProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (entity instanceof EliteSniperEntity _datEntL0 && _datEntL0.m_20088_().m_135370_(EliteSniperEntity.DATA_Shoot));
	}
}
