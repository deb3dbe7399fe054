/*
 * Model of the carrier miner: a carrier root with upper and tracks parts under it, on a 64 by 64
 * texture. Each frame it plays the entity's animation states with the miners' animations.
 */
package net.nordenor.cci.client.model;

import net.nordenor.cci.client.model.animations.MinersAnimations;
import net.nordenor.cci.entity.mob.CarrierMinerEntity;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class CarrierMinerModel<T extends CarrierMinerEntity> extends PlaceholderCogModel<T> {
	public CarrierMinerModel(ModelPart root) {
		super(root, "carrier", "up", "head");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition carrier = root(mesh, "carrier");
		// The models that call tracks pass -8 to upper, where the ones that call legs pass -12.
		upper(carrier, -8, false);
		tracks(carrier);
		return LayerDefinition.create(mesh, 64, 64);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// No walk animation is played here; the three rock-throw states (centre, right and left)
		// each have their own definition, so whichever one the entity starts is the one shown.
		begin(netHeadYaw, headPitch);
		this.animate(entity.idleAnimationState, MinersAnimations.EngineIdle, ageInTicks);
		this.animate(entity.cogAnimationState, MinersAnimations.Cog, ageInTicks);
		this.animate(entity.rangedAttackAnimationState, MinersAnimations.RockThrow, ageInTicks);
		this.animate(entity.rangedAttackRightAnimationState, MinersAnimations.RockThrowRight, ageInTicks);
		this.animate(entity.rangedAttackLeftAnimationState, MinersAnimations.RockThrowLeft, ageInTicks);
		this.animate(entity.deathAnimationState, MinersAnimations.MinerDeath, ageInTicks);
		this.animate(entity.electroshockAnimationState, MinersAnimations.Flicker, ageInTicks);
	}
}
