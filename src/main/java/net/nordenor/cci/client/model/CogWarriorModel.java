/*
 * Model of the cog warrior: like the soldier it has a military root, but with an extra warrior
 * part between that root and the parts built by upper and legs. Each frame it plays the military
 * animations and the manufacturers' walk, and getters expose the parts by their full paths.
 */
package net.nordenor.cci.client.model;

import net.nordenor.cci.client.model.animations.ManufacturersAnimations;
import net.nordenor.cci.client.model.animations.MilitaryAnimations;
import net.nordenor.cci.entity.mob.CogWarriorEntity;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class CogWarriorModel<T extends CogWarriorEntity> extends PlaceholderCogModel<T> {
	public CogWarriorModel(ModelPart root) {
		// Four names are passed here, where the other humanoid models pass three, because of the
		// added warrior level.
		super(root, "military", "warrior", "up", "head");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition military = root(mesh, "military");
		// warrior has no boxes and a zero pose, so it only groups the parts below it; every path
		// under it has to start with warrior.
		PartDefinition warrior = military.addOrReplaceChild("warrior", CubeListBuilder.create(), PartPose.ZERO);
		upper(warrior, -12, false);
		legs(warrior);
		return LayerDefinition.create(mesh, 64, 64);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// begin comes first; the warrior has one melee attack and no spin or ranged states.
		begin(netHeadYaw, headPitch);
		this.animate(entity.idleAnimationState, MilitaryAnimations.Idle, ageInTicks);
		this.animate(entity.cogAnimationState, MilitaryAnimations.Cog, ageInTicks);
		// The walk follows limbSwing and limbSwingAmount instead of an animation state.
		this.animateWalk(ManufacturersAnimations.HumanoidWalk, limbSwing, limbSwingAmount, 2.2F, 3F);
		this.animate(entity.attackingAnimationState, MilitaryAnimations.MeleeAttack, ageInTicks);
		this.animate(entity.deathAnimationState, MilitaryAnimations.MilitaryDeath, ageInTicks);
		this.animate(entity.electroshockAnimationState, MilitaryAnimations.Flicker, ageInTicks);
	}

	public ModelPart getMilitary() {
		// Returns the inherited body field, which is not a named lookup like the other getters.
		return this.body;
	}

	public ModelPart getWarrior() {
		return part("warrior");
	}

	public ModelPart getUpperBody() {
		return part("warrior", "up");
	}

	public ModelPart getRightArm() {
		return part("warrior", "up", "arm_r");
	}

	public ModelPart getRightForearm() {
		// The full chain is warrior, up, arm_r, forearm_r; dropping warrior from any of these
		// paths would name a part that isn't there.
		return part("warrior", "up", "arm_r", "forearm_r");
	}

	public ModelPart getLeftArm() {
		return part("warrior", "up", "arm_l");
	}

	public ModelPart getLeftForearm() {
		return part("warrior", "up", "arm_l", "forearm_l");
	}
}
