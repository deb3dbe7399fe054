/*
 * Sets a CogExplorerEntity's DATA_Death to true through m_135381_, the value
 * CogExplorerDeathProcedure reports, and ignores null or other entity types.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.CogExplorerEntity;
import net.minecraft.world.entity.Entity;

public class CogExplorerOffLayerProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof CogExplorerEntity)
			((CogExplorerEntity) entity).m_20088_().m_135381_(CogExplorerEntity.DATA_Death, true);
	}
}
