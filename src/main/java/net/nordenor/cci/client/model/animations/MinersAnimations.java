/*
 * Keeps the miner-side animations as constants built with the manufacturers' def. Cog and Flicker
 * are the same objects as in ManufacturersAnimations, so edits there carry over.
 */
package net.nordenor.cci.client.model.animations;

import static net.nordenor.cci.client.model.animations.ManufacturersAnimations.def;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimations;

/** Animations of the miners, carriers and drillers; placeholder keyframes. */
public final class MinersAnimations {
	private MinersAnimations() {}

	/**
	 * A quarter-pixel bob of the torso every half second: half the depth of the manufacturers'
	 * Idle, at four times its pace.
	 */
	public static final AnimationDefinition EngineIdle = def(AnimationChannel.Targets.POSITION, 0.5F, true, KeyframeAnimations.posVec(0, -0.25F, 0), "up");
	public static final AnimationDefinition Cog = ManufacturersAnimations.Cog;
	/**
	 * drill_l and drill_r exist only in bodies built by upper with drills set to true; the loop
	 * gives two turns a second.
	 */
	public static final AnimationDefinition DualDrill = def(AnimationChannel.Targets.ROTATION, 0.5F, true, KeyframeAnimations.degreeVec(0, 360, 0), "drill_l", "drill_r");
	public static final AnimationDefinition DualDrillAttack = def(AnimationChannel.Targets.ROTATION, 0.5F, false, KeyframeAnimations.degreeVec(-60, 0, 0), "arm_l", "arm_r");
	public static final AnimationDefinition DrillerDeath1 = def(AnimationChannel.Targets.ROTATION, 1.0F, false, KeyframeAnimations.degreeVec(40, 0, 0), "up");
	public static final AnimationDefinition Flicker = ManufacturersAnimations.Flicker;
	public static final AnimationDefinition PickaxeAttack = def(AnimationChannel.Targets.ROTATION, 0.5F, false, KeyframeAnimations.degreeVec(-100, 0, 0), "arm_r", "arm_l");
	/**
	 * Swings both arms back over the head to -150 degrees; the Right and Left versions move one
	 * arm each.
	 */
	public static final AnimationDefinition RockThrow = def(AnimationChannel.Targets.ROTATION, 0.5F, false, KeyframeAnimations.degreeVec(-150, 0, 0), "arm_r", "arm_l");
	public static final AnimationDefinition RockThrowRight = def(AnimationChannel.Targets.ROTATION, 0.5F, false, KeyframeAnimations.degreeVec(-150, 0, 0), "arm_r");
	public static final AnimationDefinition RockThrowLeft = def(AnimationChannel.Targets.ROTATION, 0.5F, false, KeyframeAnimations.degreeVec(-150, 0, 0), "arm_l");
	/**
	 * Same values as the manufacturers' MechanistDeath but a separate object, so either can change
	 * alone.
	 */
	public static final AnimationDefinition MinerDeath = def(AnimationChannel.Targets.ROTATION, 1.0F, false, KeyframeAnimations.degreeVec(80, 0, 0), "up");
}
