/*
 * Returns a CogManufacturerEntity's DATA_Death value, which CogManufacturerOffLayerProcedure sets
 * to true, and false for null or any other entity type.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.CogManufacturerEntity;
import net.minecraft.world.entity.Entity;

public class CogManufacturerDeathProcedure {
	public static boolean execute(Entity entity) {
		return entity == null ? false : entity instanceof CogManufacturerEntity ? ((CogManufacturerEntity) entity).m_20088_().m_135370_(CogManufacturerEntity.DATA_Death) : false;
	}
}
