/*
 * Model of the hunter drone: the shared drone shape under a drone root, animated each frame with
 * military animations, including a propeller loop and three shooting states.
 */
package net.nordenor.cci.client.model;

import net.nordenor.cci.client.model.animations.MilitaryAnimations;
import net.nordenor.cci.entity.mob.HunterDroneEntity;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class HunterDroneModel<T extends HunterDroneEntity> extends PlaceholderCogModel<T> {
	public HunterDroneModel(ModelPart root) {
		super(root, "drone", "up");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition drone = root(mesh, "drone");
		// No parts are added to what drone builds, so this layer definition matches the explorer
		// drone's.
		drone(drone);
		return LayerDefinition.create(mesh, 64, 64);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// begin comes first. The centre, right and left shoot states each have their own
		// definition, so whichever one the entity starts is the one shown, and no walk animation
		// is played.
		begin(netHeadYaw, headPitch);
		this.animate(entity.idleAnimationState, MilitaryAnimations.Idle, ageInTicks);
		this.animate(entity.cogAnimationState, MilitaryAnimations.Cog, ageInTicks);
		this.animate(entity.propellerAnimationState, MilitaryAnimations.Propeller, ageInTicks);
		this.animate(entity.rangedAttackAnimationState, MilitaryAnimations.Shoot, ageInTicks);
		this.animate(entity.rangedAttackRightAnimationState, MilitaryAnimations.ShootRight, ageInTicks);
		this.animate(entity.rangedAttackLeftAnimationState, MilitaryAnimations.ShootLeft, ageInTicks);
		this.animate(entity.deathAnimationState, MilitaryAnimations.DroneDeath, ageInTicks);
		this.animate(entity.electroshockAnimationState, MilitaryAnimations.Flicker, ageInTicks);
	}
}
