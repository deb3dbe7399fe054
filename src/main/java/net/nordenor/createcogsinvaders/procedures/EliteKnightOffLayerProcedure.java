/*
 * Sets DATA_Death to true in an EliteKnightEntity's m_20088_() data, the flag that
 * EliteKnightDeathProcedure reads; other entities are ignored.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.EliteKnightEntity;
import net.minecraft.world.entity.Entity;

public class EliteKnightOffLayerProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof EliteKnightEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(EliteKnightEntity.DATA_Death, true);
	}
}
