/*
 * Sets a CogAssemblerEntity's DATA_Death to true through m_135381_, the value
 * CogAssemblerDeathProcedure reports, and ignores null or other entity types.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.CogAssemblerEntity;
import net.minecraft.world.entity.Entity;

public class CogAssemblerOffLayerProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof CogAssemblerEntity)
			((CogAssemblerEntity) entity).m_20088_().m_135381_(CogAssemblerEntity.DATA_Death, true);
	}
}
