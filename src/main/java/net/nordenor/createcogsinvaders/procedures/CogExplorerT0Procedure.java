/*
 * True when a CogExplorerEntity's DATA_Texture is 0; null gives false, but any other entity type
 * falls back to 0 and also gives true.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.CogExplorerEntity;
import net.minecraft.world.entity.Entity;

public class CogExplorerT0Procedure {
	public static boolean execute(Entity entity) {
		return entity == null ? false : (((Integer) (entity instanceof CogExplorerEntity ? ((CogExplorerEntity) entity).m_20088_().m_135370_(CogExplorerEntity.DATA_Texture) : 0))) == 0;
	}
}
