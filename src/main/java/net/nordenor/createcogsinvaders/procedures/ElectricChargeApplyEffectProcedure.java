/*
 * On the server, gives a living entity a 120-tick ELECTROSHOCK effect when target.m_21254_() is
 * false and one of two conditions holds. Either the immediate entity of its last damage source has
 * the persistent boolean "Overload" set, or target.m_21223_() is below 50.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModMobEffects;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class ElectricChargeApplyEffectProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.m_9236_().m_5776_())
			return;
		boolean hasOverloadAttacker = false;
		float targetHealth = -1f;
		boolean targetIsBlocking = false;

		if (entity instanceof LivingEntity target) {
			targetHealth = target.m_21223_();
			targetIsBlocking = target.m_21254_();

			DamageSource last = target.m_21225_();
			if (last != null) {
				Entity immediate = last.m_7640_();
				if (immediate != null) {
					hasOverloadAttacker = immediate.getPersistentData().m_128471_("Overload");
				}
			}
		}
		// A non-living entity keeps targetHealth at -1, which passes the below-50 test, but the
		// inner instanceof check still stops it from getting the effect.
		if ((hasOverloadAttacker || targetHealth < 50f) && !targetIsBlocking) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
				_entity.m_7292_(new MobEffectInstance(CreateCogsInvadersModMobEffects.ELECTROSHOCK.get(), 120, 0, true, false));
			}
		}
	}
}
