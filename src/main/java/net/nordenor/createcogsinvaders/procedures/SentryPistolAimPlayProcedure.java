/*
 * Keeps the sentry pistol's synced DATA_Aim flag equal to whether its latest target change sets a
 * new target, so SentryPistolAimProcedure can read it.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.SentryPistolEntity;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "create_cogs_invaders", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SentryPistolAimPlayProcedure {

	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		Entity entity = event.getEntity();
		if (entity instanceof SentryPistolEntity sentry) {

			var level = sentry.m_9236_();
			// Only the server writes the flag; synced entity data carries the value to clients.
			if (level.m_5776_()) return;

			// Has target?
			boolean aim = event.getNewTarget() != null;

			// Update synced data
			sentry.m_20088_().m_135381_(SentryPistolEntity.DATA_Aim, aim);
		}
	}

}
