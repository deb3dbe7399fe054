/*
 * Holds the animations for the military cogs, explorers and drones as constants, built with the
 * manufacturers' def or taken over from ManufacturersAnimations. The taken-over fields are the
 * same objects. Changing Cog, Flicker, Idle, WrenchSpinAttack or MechanistDeath there also changes
 * Cog, Flicker, Idle, SpinAttack and MilitaryDeath here.
 */
package net.nordenor.cci.client.model.animations;

import static net.nordenor.cci.client.model.animations.ManufacturersAnimations.def;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimations;

/** Animations of the military cogs, the explorers and the drones; placeholder keyframes. */
public final class MilitaryAnimations {
	private MilitaryAnimations() {}

	public static final AnimationDefinition HeavyUnitIdle = def(AnimationChannel.Targets.POSITION, 0.5F, true, KeyframeAnimations.posVec(0, -0.25F, 0), "up");
	public static final AnimationDefinition Cog = ManufacturersAnimations.Cog;
	/**
	 * Pushes the cannon part 2 pixels along z over half a second, then holds there.
	 */
	public static final AnimationDefinition CannonShoot = def(AnimationChannel.Targets.POSITION, 0.5F, false, KeyframeAnimations.posVec(0, 0, 2), "cannon");
	public static final AnimationDefinition GatlingShoot = def(AnimationChannel.Targets.ROTATION, 0.5F, false, KeyframeAnimations.degreeVec(0, 0, 360), "cog_r");
	public static final AnimationDefinition HeavyDeath = def(AnimationChannel.Targets.ROTATION, 1.0F, false, KeyframeAnimations.degreeVec(30, 0, 0), "up");
	public static final AnimationDefinition Flicker = ManufacturersAnimations.Flicker;
	public static final AnimationDefinition Idle = ManufacturersAnimations.Idle;
	public static final AnimationDefinition MeleeAttack = def(AnimationChannel.Targets.ROTATION, 0.5F, false, KeyframeAnimations.degreeVec(-110, 0, 0), "arm_r");
	public static final AnimationDefinition SpinAttack = ManufacturersAnimations.WrenchSpinAttack;
	/**
	 * Raises both arms 90 degrees forward in 0.3 seconds; ShootRight and ShootLeft do the same
	 * with one arm each.
	 */
	public static final AnimationDefinition Shoot = def(AnimationChannel.Targets.ROTATION, 0.3F, false, KeyframeAnimations.degreeVec(-90, 0, 0), "arm_r", "arm_l");
	public static final AnimationDefinition ShootRight = def(AnimationChannel.Targets.ROTATION, 0.3F, false, KeyframeAnimations.degreeVec(-90, 0, 0), "arm_r");
	public static final AnimationDefinition ShootLeft = def(AnimationChannel.Targets.ROTATION, 0.3F, false, KeyframeAnimations.degreeVec(-90, 0, 0), "arm_l");
	/**
	 * A full turn about y every 0.25 seconds, so four turns a second while it loops.
	 */
	public static final AnimationDefinition Propeller = def(AnimationChannel.Targets.ROTATION, 0.25F, true, KeyframeAnimations.degreeVec(0, 360, 0), "propeller");
	public static final AnimationDefinition MilitaryDeath = ManufacturersAnimations.MechanistDeath;
	/**
	 * Rolls the body 90 degrees about z, unlike MilitaryDeath's 80-degree tip about x.
	 */
	public static final AnimationDefinition DroneDeath = def(AnimationChannel.Targets.ROTATION, 1.0F, false, KeyframeAnimations.degreeVec(0, 0, 90), "up");
}
