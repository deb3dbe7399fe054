/*
 * Returns a CogAssemblerEntity's DATA_Death value, which CogAssemblerOffLayerProcedure sets to
 * true, and false for null or any other entity type.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.CogAssemblerEntity;
import net.minecraft.world.entity.Entity;

public class CogAssemblerDeathProcedure {
	public static boolean execute(Entity entity) {
		return entity == null ? false : entity instanceof CogAssemblerEntity ? ((CogAssemblerEntity) entity).m_20088_().m_135370_(CogAssemblerEntity.DATA_Death) : false;
	}
}
