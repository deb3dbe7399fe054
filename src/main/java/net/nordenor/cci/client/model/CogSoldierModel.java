/*
 * Model of the cog soldier: a military root built with upper and legs, animated with military
 * animations and the manufacturers' walk. Getters expose the body and the left arm chain for
 * callers that place things on the model.
 */
package net.nordenor.cci.client.model;

import net.nordenor.cci.client.model.animations.ManufacturersAnimations;
import net.nordenor.cci.client.model.animations.MilitaryAnimations;
import net.nordenor.cci.entity.mob.CogSoldierEntity;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class CogSoldierModel<T extends CogSoldierEntity> extends PlaceholderCogModel<T> {
	public CogSoldierModel(ModelPart root) {
		super(root, "military", "up", "head");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition military = root(mesh, "military");
		upper(military, -12, false);
		legs(military);
		return LayerDefinition.create(mesh, 64, 64);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// begin comes first, then the loops, the walk, and three shoot states (centre, right and
		// left), each with its own definition.
		begin(netHeadYaw, headPitch);
		this.animate(entity.idleAnimationState, MilitaryAnimations.Idle, ageInTicks);
		this.animate(entity.cogAnimationState, MilitaryAnimations.Cog, ageInTicks);
		// The walk is driven by limbSwing and limbSwingAmount rather than an animation state.
		this.animateWalk(ManufacturersAnimations.HumanoidWalk, limbSwing, limbSwingAmount, 2.2F, 3F);
		this.animate(entity.rangedAttackAnimationState, MilitaryAnimations.Shoot, ageInTicks);
		this.animate(entity.rangedAttackRightAnimationState, MilitaryAnimations.ShootRight, ageInTicks);
		this.animate(entity.rangedAttackLeftAnimationState, MilitaryAnimations.ShootLeft, ageInTicks);
		this.animate(entity.deathAnimationState, MilitaryAnimations.MilitaryDeath, ageInTicks);
		this.animate(entity.electroshockAnimationState, MilitaryAnimations.Flicker, ageInTicks);
	}

	public ModelPart getMilitary() {
		// Returns the inherited body field instead of looking a part up by name.
		return this.body;
	}

	public ModelPart getUpperBody() {
		return part("up");
	}

	public ModelPart getLeftArm() {
		return part("up", "arm_l");
	}

	public ModelPart getLeftForearm() {
		// The forearm sits under arm_l under up, so the pose stack has to be walked through those
		// parts first.
		return part("up", "arm_l", "forearm_l");
	}
}
