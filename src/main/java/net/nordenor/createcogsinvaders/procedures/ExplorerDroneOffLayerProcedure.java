/*
 * Sets DATA_Death to true in an ExplorerDroneEntity's m_20088_() data, the flag that
 * ExplorerDroneDeathProcedure reads; other entities are ignored.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.ExplorerDroneEntity;
import net.minecraft.world.entity.Entity;

public class ExplorerDroneOffLayerProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof ExplorerDroneEntity _datEntSetL)
			_datEntSetL.m_20088_().m_135381_(ExplorerDroneEntity.DATA_Death, true);
	}
}
