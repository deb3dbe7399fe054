/*
 * Returns a CogMinerEntity's DATA_Death value, which CogMinerOffLayerProcedure sets to true, and
 * false for null or other entity types.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.CogMinerEntity;
import net.minecraft.world.entity.Entity;

public class CogMinerDeathProcedure {
	public static boolean execute(Entity entity) {
		return entity == null ? false : entity instanceof CogMinerEntity ? ((CogMinerEntity) entity).m_20088_().m_135370_(CogMinerEntity.DATA_Death) : false;
	}
}
