/*
 * Model of the assistant drone: the shared drone shape with a claw added, a per-frame setup that
 * plays the entity's animation states, and getters that the stolen-item layer walks to place the
 * item. The root part is named drone, and up is the other name handed to the base class.
 */
package net.nordenor.cci.client.model;

import net.nordenor.cci.client.model.animations.ManufacturersAnimations;
import net.nordenor.cci.client.model.animations.MilitaryAnimations;
import net.nordenor.cci.entity.mob.AssistantDroneEntity;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class AssistantDroneModel<T extends AssistantDroneEntity> extends PlaceholderCogModel<T> {
	public AssistantDroneModel(ModelPart root) {
		super(root, "drone", "up");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition drone = root(mesh, "drone");
		// The claw is added to the part that drone returns, and getClaw finds it at up/claw, so
		// renaming either part breaks the item layer.
		box(drone(drone), "claw", 0, 0, 0, 2, 3, 2);
		return LayerDefinition.create(mesh, 64, 64);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// begin runs before any animate call. Each animate then pairs one of the entity's
		// animation states with one definition, timed by ageInTicks. StealItem comes from the
		// manufacturers' set and the rest are military.
		begin(netHeadYaw, headPitch);
		this.animate(entity.idleAnimationState, MilitaryAnimations.Idle, ageInTicks);
		this.animate(entity.cogAnimationState, MilitaryAnimations.Cog, ageInTicks);
		this.animate(entity.propellerAnimationState, MilitaryAnimations.Propeller, ageInTicks);
		this.animate(entity.stealItemAnimationState, ManufacturersAnimations.StealItem, ageInTicks);
		this.animate(entity.deathAnimationState, MilitaryAnimations.DroneDeath, ageInTicks);
		this.animate(entity.electroshockAnimationState, MilitaryAnimations.Flicker, ageInTicks);
	}

	public ModelPart getDrone() {
		// Returns the inherited body field instead of looking a part up by name.
		return this.body;
	}

	public ModelPart getBody() {
		return part("up");
	}

	/** Where the stolen item hangs. */
	public ModelPart getClaw() {
		return part("up", "claw");
	}
}
