/*
 * Sets a CogManufacturerEntity's DATA_Death to true through m_135381_, the value
 * CogManufacturerDeathProcedure reports, and ignores null or any other entity type.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.CogManufacturerEntity;
import net.minecraft.world.entity.Entity;

public class CogManufacturerOffLayerProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof CogManufacturerEntity)
			((CogManufacturerEntity) entity).m_20088_().m_135381_(CogManufacturerEntity.DATA_Death, true);
	}
}
