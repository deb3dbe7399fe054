/*
 * Keeps a CogExplorerEntity's DATA_Aim in step with its target: on each LivingChangeTargetEvent it
 * stores whether the new target is non-null, so clearing the target writes false, and
 * CogExplorerAimProcedure reports that value.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.CogExplorerEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "create_cogs_invaders", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CogExplorerAimPlayProcedure {
	@SubscribeEvent
	public static void onEntitySetsAttackTarget(LivingChangeTargetEvent event) {
		Entity entity = event.getEntity();

		if (entity instanceof CogExplorerEntity cogExplor) {
			Level world = cogExplor.m_9236_();
			// Skipped when m_5776_() is true, the same check the shoot handler labels server side
			// only.
			if (world.m_5776_())
				return;
			boolean hasTarget = event.getNewTarget() != null;
			cogExplor.m_20088_().m_135381_(CogExplorerEntity.DATA_Aim, hasTarget);
		}
	}
}
