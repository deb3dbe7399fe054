/*
 * Reports whether an ExplorerDroneEntity's DATA_Texture integer equals 1. A non-drone entity
 * counts as 0 and null returns false, so both give false.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.ExplorerDroneEntity;
import net.minecraft.world.entity.Entity;

public class ExplorerDroneT1Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return ((entity instanceof ExplorerDroneEntity _datEntL0 ? _datEntL0.m_20088_().m_135370_(ExplorerDroneEntity.DATA_Texture) : 0) == 1);
	}
}
