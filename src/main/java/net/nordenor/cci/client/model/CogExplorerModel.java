/*
 * Model of the cog explorer: an explorer root built with upper and legs. Each frame it plays
 * military animations for idle, attacks, death and flicker, but uses the manufacturers' humanoid
 * walk.
 */
package net.nordenor.cci.client.model;

import net.nordenor.cci.client.model.animations.ManufacturersAnimations;
import net.nordenor.cci.client.model.animations.MilitaryAnimations;
import net.nordenor.cci.entity.mob.CogExplorerEntity;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class CogExplorerModel<T extends CogExplorerEntity> extends PlaceholderCogModel<T> {
	public CogExplorerModel(ModelPart root) {
		super(root, "explorer", "up", "head");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition explorer = root(mesh, "explorer");
		upper(explorer, -12, false);
		legs(explorer);
		return LayerDefinition.create(mesh, 64, 64);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// begin comes first, then the animations in fixed order, each animate pairing one entity
		// state with one definition timed by ageInTicks.
		begin(netHeadYaw, headPitch);
		this.animate(entity.idleAnimationState, MilitaryAnimations.Idle, ageInTicks);
		this.animate(entity.cogAnimationState, MilitaryAnimations.Cog, ageInTicks);
		// The walk follows limbSwing and limbSwingAmount instead of an animation state, with the
		// same 2.2F and 3F that the other models calling legs pass.
		this.animateWalk(ManufacturersAnimations.HumanoidWalk, limbSwing, limbSwingAmount, 2.2F, 3F);
		this.animate(entity.attackingAnimationState, MilitaryAnimations.MeleeAttack, ageInTicks);
		this.animate(entity.spinAnimationState, MilitaryAnimations.SpinAttack, ageInTicks);
		this.animate(entity.deathAnimationState, MilitaryAnimations.MilitaryDeath, ageInTicks);
		this.animate(entity.electroshockAnimationState, MilitaryAnimations.Flicker, ageInTicks);
	}
}
