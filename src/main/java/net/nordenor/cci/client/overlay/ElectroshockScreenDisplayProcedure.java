/*
 * Returns true only when a non-null entity is a LivingEntity that currently has the
 * ModEffects.ELECTROSHOCK effect, and false otherwise.
 */
package net.nordenor.cci.client.overlay;

import net.nordenor.cci.registry.ModEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class ElectroshockScreenDisplayProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return entity instanceof LivingEntity livingEntity && livingEntity.hasEffect(ModEffects.ELECTROSHOCK);
	}
}
