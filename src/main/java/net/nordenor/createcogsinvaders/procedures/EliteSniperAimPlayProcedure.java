/*
 * Keeps an EliteSniperEntity's DATA_Aim flag in step with its target. On each server-side
 * LivingChangeTargetEvent, the flag becomes true when a new target is set and false when the
 * target is cleared. EliteSniperAimProcedure reads this flag.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.EliteSniperEntity;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "create_cogs_invaders", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EliteSniperAimPlayProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		Entity entity = event.getEntity();
		if(entity instanceof EliteSniperEntity elite) {
			if (elite.m_9236_().m_5776_())
				return;

			boolean hasTarget = event.getNewTarget() != null;
			elite.m_20088_().m_135381_(EliteSniperEntity.DATA_Aim, hasTarget);
		}
	}
}
