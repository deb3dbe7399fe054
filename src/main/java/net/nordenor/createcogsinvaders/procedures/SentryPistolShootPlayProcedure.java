/*
 * Sets the sentry pistol's synced DATA_Shoot flag when a projectile it owns joins the level on the
 * server, then queues server work to clear it after ATTACK_ANIM_TICKS. SentryPistolShootProcedure
 * reads the flag.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.CreateCogsInvadersMod;
import net.nordenor.createcogsinvaders.entity.SentryPistolEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "create_cogs_invaders", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SentryPistolShootPlayProcedure {

	/**
	 * How many ticks the shoot flag stays on, passed to queueServerWork.
	 */
	private static final int ATTACK_ANIM_TICKS = 17;

	@SubscribeEvent
	public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
		Entity entity = event.getEntity();

		if (!(entity instanceof Projectile projectile)) return;

		// Check if this projectile was shot by SentryPistolEntity
		Entity shooter = projectile.m_19749_();
		if (!(shooter instanceof SentryPistolEntity sentry)) return;

		Level level = sentry.m_9236_();
		if (level.m_5776_()) return;

		// If the flag is already on, a burst is playing. Returning here keeps one pending reset
		// per burst, so a second shot within 17 ticks does not extend it.
		if (sentry.m_20088_().m_135370_(SentryPistolEntity.DATA_Shoot)) return;

		triggerAttackAnim(sentry, ATTACK_ANIM_TICKS);
	}

	private static void triggerAttackAnim(SentryPistolEntity sentry, int ticks) {
		sentry.m_20088_().m_135381_(SentryPistolEntity.DATA_Shoot, true);
		CreateCogsInvadersMod.queueServerWork(ticks, () -> {
			// The reset runs only if m_6084_() is true when the queued work fires.
			if (sentry.m_6084_())
				sentry.m_20088_().m_135381_(SentryPistolEntity.DATA_Shoot, false);
		});
	}
}
