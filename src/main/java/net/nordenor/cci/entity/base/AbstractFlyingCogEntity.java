/*
 * Base for flying ranged mobs. It installs flying movement control and air pathing, and builds a
 * float, ranged attack, three-dimensional wander and look-around goal set. That goal set is tuned
 * through overridable hooks that by default reuse the ranged config. Every tick a check on the
 * entity picks between a branch that stops navigation and damps horizontal drift, and one that
 * reapplies a flag set to true. Fall damage is ignored, and a propeller animation fills the extra
 * loop animation slot.
 */
package net.nordenor.cci.entity.base;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractFlyingCogEntity extends AbstractCogRangedEntity {
	public final AnimationState propellerAnimationState = new AnimationState();

	protected AbstractFlyingCogEntity(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);
		// FlyingMoveControl with a max turn of 10, and true so the mob holds its position in the
		// air rather than sinking.
		this.f_21342_ = new FlyingMoveControl(this, 10, true);
	}

	/**
	 * The hooks below default to the ranged config's values or fixed numbers. Subclasses override
	 * them to tune the goals built in addBaseFlyingRangedGoals.
	 */
	protected float getFlyingRangedGoalMaxDistance() {
		return this.getRangedGoalMaxDistance();
	}

	protected int getFlyingRangedGoalInterval() {
		return this.getRangedGoalInterval();
	}

	protected int getFlyingWanderHorizontalRadius() {
		return 16;
	}

	protected int getFlyingWanderVerticalRadius() {
		return 16;
	}

	protected int getFlyingWanderInterval() {
		return 20;
	}

	/**
	 * Must be called by a subclass to install these goals; lower numbers mean higher priority. The
	 * constructor does not call it.
	 */
	protected void addBaseFlyingRangedGoals() {
		RangedAttackConfig config = this.getRangedAttackConfig();
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new RangedAttackGoal(this, config.moveSpeed,
				this.getFlyingRangedGoalInterval(), this.getFlyingRangedGoalMaxDistance()) {
			// Continuation reuses the start check, so the ranged attack stops as soon as the
			// conditions for starting it no longer hold.
			@Override
			public boolean m_8045_() {
				return this.m_8036_();
			}
		});
		this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, config.randomStrollSpeed, this.getFlyingWanderInterval()) {
			@Override
			protected Vec3 m_7037_() {
				// Picks a point up to the configured radius away on each axis, including
				// vertically. For example, a roll of 0.75 gives (0.75*2-1)*16 = +8 blocks.
				RandomSource random = AbstractFlyingCogEntity.this.m_217043_();
				double dirX = AbstractFlyingCogEntity.this.m_20185_() + (random.m_188501_() * 2.0F - 1.0F) * AbstractFlyingCogEntity.this.getFlyingWanderHorizontalRadius();
				double dirY = AbstractFlyingCogEntity.this.m_20186_() + (random.m_188501_() * 2.0F - 1.0F) * AbstractFlyingCogEntity.this.getFlyingWanderVerticalRadius();
				double dirZ = AbstractFlyingCogEntity.this.m_20189_() + (random.m_188501_() * 2.0F - 1.0F) * AbstractFlyingCogEntity.this.getFlyingWanderHorizontalRadius();
				return new Vec3(dirX, dirY, dirZ);
			}
		});
		this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
		this.addCommonTargets();
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		// The flag is set again every tick, so it returns to true as soon as this check stops
		// passing.
		if (this.m_21224_()) {
			this.m_20242_(false);
			this.m_21573_().m_26573_();
			Vec3 velocity = this.m_20184_();
			// Horizontal velocity is cut to 20% each tick while vertical velocity is kept. For
			// example, 0.5 becomes 0.1 and then 0.02.
			this.m_20334_(velocity.f_82479_ * 0.2d, velocity.f_82480_, velocity.f_82481_ * 0.2d);
		} else {
			this.m_20242_(true);
		}
	}

	@Override
	protected PathNavigation m_6037_(Level world) {
		// Plans paths through open air instead of along the ground.
		return new FlyingPathNavigation(this, world);
	}

	@Nullable
	@Override
	protected SoundEvent m_7515_() {
		return SoundEvents.f_11691_;
	}

	@Override
	public boolean m_142535_(float distance, float multiplier, DamageSource source) {
		// Vola liberamente ed è quindi immune ai danni da caduta
		return false;
	}

	/**
	 * Left empty, so none of the superclass behavior for this callback runs.
	 */
	@Override
	protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos) {
	}

	@Override
	protected void startExtraLoopAnimations() {
		// Started with the tick count, like the drill animation in AbstractCogDrillerEntity.
		this.propellerAnimationState.m_216982_(this.f_19797_);
	}

	@Override
	protected void stopExtraAnimationsOnDeath() {
		this.propellerAnimationState.m_216973_();
	}

	@Override
	protected void m_267689_(float speed) {
		// Any pose other than STANDING gives an amount of 0.
		float targetAmount = 0.0F;
		if (this.m_20089_() == Pose.STANDING) {
			// Speed is scaled by 6 and capped at 1. For example, 0.1 gives 0.6, and 0.2 gives 1.2,
			// which is capped to 1.
			targetAmount = Math.min(speed * 6.0F, 1.0F);
		}
		// The amount is passed on with a factor of 0.2.
		this.f_267362_.m_267566_(targetAmount, 0.2F);
	}
}
