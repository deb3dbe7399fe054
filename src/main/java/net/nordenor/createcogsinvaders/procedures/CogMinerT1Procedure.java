/*
 * True only when a CogMinerEntity's DATA_Texture is 1; null gives false, and other entity types
 * fall back to 0, so also false.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.CogMinerEntity;
import net.minecraft.world.entity.Entity;

public class CogMinerT1Procedure {
	public static boolean execute(Entity entity) {
		return entity == null ? false : (((Integer) (entity instanceof CogMinerEntity ? ((CogMinerEntity) entity).m_20088_().m_135370_(CogMinerEntity.DATA_Texture) : 0))) == 1;
	}
}
