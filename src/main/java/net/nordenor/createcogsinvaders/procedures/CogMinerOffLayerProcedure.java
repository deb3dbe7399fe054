/*
 * Sets a CogMinerEntity's DATA_Death to true through m_135381_, the value CogMinerDeathProcedure
 * reports, and ignores null or other entity types.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.CogMinerEntity;
import net.minecraft.world.entity.Entity;

public class CogMinerOffLayerProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof CogMinerEntity)
			((CogMinerEntity) entity).m_20088_().m_135381_(CogMinerEntity.DATA_Death, true);
	}
}
