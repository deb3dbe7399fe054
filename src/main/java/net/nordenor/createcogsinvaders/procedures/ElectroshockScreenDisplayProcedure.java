package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * True only for a living entity that has ELECTROSHOCK; null gives false.
 */
public class ElectroshockScreenDisplayProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return entity instanceof LivingEntity livingEntity && livingEntity.m_21023_(CreateCogsInvadersModMobEffects.ELECTROSHOCK.get());
	}
}
