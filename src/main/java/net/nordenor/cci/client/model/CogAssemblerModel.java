/*
 * Model of the cog assembler: an assembler root built with upper and legs, animated each frame
 * from the entity's states using the manufacturers' animations.
 */
package net.nordenor.cci.client.model;

import net.nordenor.cci.client.model.animations.ManufacturersAnimations;
import net.nordenor.cci.entity.mob.CogAssemblerEntity;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class CogAssemblerModel<T extends CogAssemblerEntity> extends PlaceholderCogModel<T> {
	public CogAssemblerModel(ModelPart root) {
		super(root, "assembler", "up", "head");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition assembler = root(mesh, "assembler");
		upper(assembler, -12, false);
		legs(assembler);
		return LayerDefinition.create(mesh, 64, 64);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// begin comes first, then the idle and cog loops, the walk, the wrench attacks, death and
		// the electroshock flicker.
		begin(netHeadYaw, headPitch);
		this.animate(entity.idleAnimationState, ManufacturersAnimations.Idle, ageInTicks);
		this.animate(entity.cogAnimationState, ManufacturersAnimations.Cog, ageInTicks);
		// The walk is driven by limbSwing and limbSwingAmount rather than an animation state, so
		// it follows the entity's movement. 2.2F and 3F are the same pair that every model here
		// calling legs passes.
		this.animateWalk(ManufacturersAnimations.HumanoidWalk, limbSwing, limbSwingAmount, 2.2F, 3F);
		this.animate(entity.attackingAnimationState, ManufacturersAnimations.WrenchAttack, ageInTicks);
		this.animate(entity.spinAnimationState, ManufacturersAnimations.WrenchSpinAttack, ageInTicks);
		this.animate(entity.deathAnimationState, ManufacturersAnimations.MechanistDeath, ageInTicks);
		this.animate(entity.electroshockAnimationState, ManufacturersAnimations.Flicker, ageInTicks);
	}
}
