/*
 * Returns the DATA_Shoot boolean read from an ExplorerDroneEntity's m_20088_() data; null or any
 * other entity type gives false.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.ExplorerDroneEntity;
import net.minecraft.world.entity.Entity;

public class ExplorerDroneShootProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (entity instanceof ExplorerDroneEntity _datEntL0 && _datEntL0.m_20088_().m_135370_(ExplorerDroneEntity.DATA_Shoot));
	}
}
