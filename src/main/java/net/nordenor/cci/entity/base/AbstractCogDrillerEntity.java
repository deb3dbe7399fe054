/*
 * Melee base variant that adds a looping drill animation state. It fills the two animation hooks
 * from AbstractCogMeleeEntity: one starts the drill loop and the other stops it on death.
 */
package net.nordenor.cci.entity.base;

import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class AbstractCogDrillerEntity extends AbstractCogMeleeEntity {
	public final AnimationState drillAnimationState = new AnimationState();

	protected AbstractCogDrillerEntity(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);
	}

	@Override
	protected void startExtraLoopAnimations() {
		// Started with the entity's tickCount, which sets the animation's timing.
		this.drillAnimationState.startIfStopped(this.tickCount);
	}

	@Override
	protected void stopExtraAnimationsOnDeath() {
		// Stopping it lets a later startIfStopped begin the loop from a fresh tick, instead of
		// keeping the old timing.
		this.drillAnimationState.stop();
	}
}
