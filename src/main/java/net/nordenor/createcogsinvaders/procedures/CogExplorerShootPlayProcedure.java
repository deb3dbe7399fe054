/*
 * Drives a CogExplorerEntity's DATA_Shoot flag from its shots: when any projectile joins a level
 * with a CogExplorerEntity as its m_19749_ owner, the flag is set true and work is queued that
 * clears it 17 ticks later, for CogExplorerShootProcedure to report.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.CreateCogsInvadersMod;
import net.nordenor.createcogsinvaders.entity.CogExplorerEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "create_cogs_invaders", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CogExplorerShootPlayProcedure {
	// duration
	private static final int ATTACK_ANIM_TICKS = 17;

	@SubscribeEvent
	public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
		Entity spawned = event.getEntity();

		// any projectile
		if (!(spawned instanceof Projectile projectile))
			return;

		// whoever fired it
		Entity owner = projectile.m_19749_();
		if (!(owner instanceof CogExplorerEntity cog))
			return;

		// server side only
		if (cog.m_9236_().m_5776_())
			return;

		// already playing
		if (cog.m_20088_().m_135370_(CogExplorerEntity.DATA_Shoot))
			return;
		// start playing
		triggerAttackAnim(cog, ATTACK_ANIM_TICKS);
	}

	/**
	 * Shots arriving while the flag is still true are dropped by the caller, so the timer counts
	 * from the first projectile.
	 */
	private static void triggerAttackAnim(CogExplorerEntity cog, int ticks) {
		// start playing
		cog.m_20088_().m_135381_(CogExplorerEntity.DATA_Shoot, true);

		// stop playing after timer
		CreateCogsInvadersMod.queueServerWork(ticks, () -> {
			// The flag is cleared only if m_6084_() is true when the queued work runs; otherwise
			// it stays true.
			if (cog.m_6084_()) {
				cog.m_20088_().m_135381_(CogExplorerEntity.DATA_Shoot, false);
			}
		});
	}
}
