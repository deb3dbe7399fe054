/*
 * Returns a CogExplorerEntity's DATA_Shoot value, set and cleared by
 * CogExplorerShootPlayProcedure, and false for null or other entity types.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.CogExplorerEntity;
import net.minecraft.world.entity.Entity;

public class CogExplorerShootProcedure {
	public static boolean execute(Entity entity) {
		return entity == null ? false : entity instanceof CogExplorerEntity ? ((CogExplorerEntity) entity).m_20088_().m_135370_(CogExplorerEntity.DATA_Shoot) : false;
	}
}
