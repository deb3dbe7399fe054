/*
 * Returns a CogAssemblerEntity's DATA_Attack value read through m_20088_().m_135370_, and false
 * for null or any other entity type.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.CogAssemblerEntity;
import net.minecraft.world.entity.Entity;

public class CogAssemblerAttackProcedure {
	public static boolean execute(Entity entity) {
		return entity == null ? false : entity instanceof CogAssemblerEntity ? ((CogAssemblerEntity) entity).m_20088_().m_135370_(CogAssemblerEntity.DATA_Attack) : false;
	}
}
