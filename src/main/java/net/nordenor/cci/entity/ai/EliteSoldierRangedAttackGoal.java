/*
 * Keeps a ranged mob within a distance band around its target. Each tick it faces the target,
 * walks closer when beyond maxAttackDistance, backs off toward the band's midpoint when inside
 * minAttackDistance, and stands still in between. Shots fire only inside the band, spaced by
 * attackInterval ticks through the attackTime countdown. Stopping the goal resets that countdown
 * to -1, so the next run can fire on its first in-band tick. The goal claims MOVE and LOOK, so
 * goals needing either flag cannot run alongside it.
 */
package net.nordenor.cci.entity.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class EliteSoldierRangedAttackGoal<T extends Mob & RangedAttackMob> extends Goal {
	private final T mob;
	private final double speedModifier;
	private final float minAttackDistance;
	private final float maxAttackDistance;
	private final int attackInterval;
	/**
	 * -1 means no cooldown is pending. Any value of 0 or below lets the next in-band tick fire.
	 */
	private int attackTime = -1;

	public EliteSoldierRangedAttackGoal(T mob, double speedModifier, float minAttackDistance, float maxAttackDistance, int attackInterval) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.minAttackDistance = minAttackDistance;
		this.maxAttackDistance = maxAttackDistance;
		this.attackInterval = attackInterval;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		// The start and continue checks are identical, so the goal runs exactly while a target is
		// present and passes the same check.
		LivingEntity target = this.mob.m_5448_();
		return target != null && target.m_6084_();
	}

	@Override
	public boolean m_8045_() {
		LivingEntity target = this.mob.m_5448_();
		return target != null && target.m_6084_();
	}

	@Override
	public void m_8041_() {
		// Halts the current path so the mob does not keep walking a stale route once the goal
		// ends.
		this.mob.m_21573_().m_26573_();
		this.attackTime = -1;
	}

	@Override
	public void m_8037_() {
		LivingEntity target = this.mob.m_5448_();
		// The target can change between the continue check and this tick, so it is checked again
		// here.
		if (target == null || !target.m_6084_()) return;

		// Rimani sempre orientato verso il target (seguimento fluido)
		this.mob.m_21563_().m_24960_(target, 50.0f, 40.0f);

		// Compared against squared limits so no square root is needed. For example, a max of 10
		// gives 100.
		double distSq = this.mob.m_20280_(target);
		double minDistSq = this.minAttackDistance * this.minAttackDistance;
		double maxDistSq = this.maxAttackDistance * this.maxAttackDistance;

		// Se troppo lontano, vai verso il target; se troppo vicino, allontanati
		// a velocità ridotta; nel range, fermati.
		if (distSq > maxDistSq) {
			this.mob.m_21573_().m_5624_(target, this.speedModifier);
		} else if (distSq < minDistSq) {
			// Retreat example with min 4 and max 10, the mob 2 blocks east of the target: len is 2
			// and scale is 7/2 = 3.5, so the destination is 7 blocks east, the band's midpoint,
			// reached at 0.85 speed.
			double dx = this.mob.m_20185_() - target.m_20185_();
			double dz = this.mob.m_20189_() - target.m_20189_();
			double len = Math.sqrt(dx * dx + dz * dz);
			// At zero horizontal distance, for example directly above the target, there is no
			// direction to back away along, so the mob stops and avoids dividing by zero.
			if (len > 0.0d) {
				double scale = ((this.minAttackDistance + this.maxAttackDistance) * 0.5d) / len;
				this.mob.m_21573_().m_26519_(target.m_20185_() + dx * scale, this.mob.m_20186_(), target.m_20189_() + dz * scale, this.speedModifier * 0.85d);
			} else {
				this.mob.m_21573_().m_26573_();
			}
		} else {
			// Inside the band, including exactly at either limit, the mob stops moving.
			this.mob.m_21573_().m_26573_();
		}

		// The countdown runs whatever the distance, so time spent repositioning counts toward the
		// cooldown.
		if (this.attackTime > 0) {
			this.attackTime--;
		}

		// Se rientra nel range (min..max) e il cooldown è finito, spara
		if (distSq >= minDistSq && distSq <= maxDistSq && this.attackTime <= 0) {
			((RangedAttackMob) this.mob).m_6504_(target, 1.0f);
			// With an interval of 20: the mob fires at tick N and sets the countdown to 20. It
			// reaches 0 at tick N+20, which fires again, so shots come exactly 20 ticks apart.
			this.attackTime = this.attackInterval;
		}
	}

}
