/*
 * Holds the manufacturers' keyframe animations as shared constants. def makes each one as a
 * two-keyframe linear move of one or more named parts, from rest to an end pose. The military and
 * miners' classes build theirs with the same def and reuse several of these objects directly.
 */
package net.nordenor.cci.client.model.animations;

import org.joml.Vector3f;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Animations of the manufacturers (mechanist, assembler, assistant drone). Keyframes are
 * placeholders: each animation moves its parts from rest to one end pose.
 */
public final class ManufacturersAnimations {
	private ManufacturersAnimations() {}

	public static final AnimationDefinition Idle = def(AnimationChannel.Targets.POSITION, 2.0F, true, KeyframeAnimations.posVec(0, -0.5F, 0), "up");
	/**
	 * Looping from 0 to 360 degrees means the wrap back to 0 looks the same, so the cog spins
	 * without a jump.
	 */
	public static final AnimationDefinition Cog = def(AnimationChannel.Targets.ROTATION, 1.0F, true, KeyframeAnimations.degreeVec(0, 0, 360), "cog");
	/**
	 * Only leg_l and arm_r move; because it loops, each tilts to 30 degrees over one second and
	 * then snaps back to rest.
	 */
	public static final AnimationDefinition HumanoidWalk = def(AnimationChannel.Targets.ROTATION, 1.0F, true, KeyframeAnimations.degreeVec(30, 0, 0), "leg_l", "arm_r");
	public static final AnimationDefinition WrenchAttack = def(AnimationChannel.Targets.ROTATION, 0.5F, false, KeyframeAnimations.degreeVec(-90, 0, 0), "arm_r");
	public static final AnimationDefinition WrenchSpinAttack = def(AnimationChannel.Targets.ROTATION, 1.0F, false, KeyframeAnimations.degreeVec(0, 360, 0), "up");
	public static final AnimationDefinition CallAssistant = def(AnimationChannel.Targets.ROTATION, 1.0F, false, KeyframeAnimations.degreeVec(-150, 0, 0), "arm_l");
	public static final AnimationDefinition MechanistDeath = def(AnimationChannel.Targets.ROTATION, 1.0F, false, KeyframeAnimations.degreeVec(80, 0, 0), "up");
	/**
	 * scaleVec stores scale minus one, so this end value shrinks the eye and core layers to
	 * nothing, again every 0.25 seconds.
	 */
	public static final AnimationDefinition Flicker = def(AnimationChannel.Targets.SCALE, 0.25F, true, KeyframeAnimations.scaleVec(0, 0, 0), "eyes_layer", "core_layer");
	public static final AnimationDefinition StealItem = def(AnimationChannel.Targets.POSITION, 0.5F, false, KeyframeAnimations.posVec(0, -3, 0), "claw");

	/** One channel per named part, going linearly from rest at 0 to {@code end} at {@code length}. */
	static AnimationDefinition def(AnimationChannel.Target target, float length, boolean loop, Vector3f end, String... parts) {
		// For scale, rest is scaleVec(1, 1, 1), the unchanged size; for position and rotation it
		// is no offset.
		Vector3f rest = target == AnimationChannel.Targets.SCALE ? KeyframeAnimations.scaleVec(1, 1, 1) : new Vector3f();
		AnimationDefinition.Builder builder = AnimationDefinition.Builder.withLength(length);
		// Without looping, the part stays at the end pose once length has passed; with it, time
		// wraps modulo length.
		if (loop) builder.looping();
		for (String part : parts) {
			builder.addAnimation(part, new AnimationChannel(target,
					new Keyframe(0.0F, rest, AnimationChannel.Interpolations.LINEAR),
					new Keyframe(length, end, AnimationChannel.Interpolations.LINEAR)));
		}
		return builder.build();
	}
}
