/*
 * Model of the nether driller: a driller root built with upper and tracks, animated each frame
 * with the miners' animations, with drilling and attack states in place of rock throws.
 */
package net.nordenor.cci.client.model;

import net.nordenor.cci.client.model.animations.MinersAnimations;
import net.nordenor.cci.entity.mob.NetherDrillerEntity;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class NetherDrillerModel<T extends NetherDrillerEntity> extends PlaceholderCogModel<T> {
	public NetherDrillerModel(ModelPart root) {
		super(root, "driller", "up", "head");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition driller = root(mesh, "driller");
		// true is the only difference from the carriers' upper call, which pass false with the
		// same -8.
		upper(driller, -8, true);
		tracks(driller);
		return LayerDefinition.create(mesh, 64, 64);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// begin comes first; the drill loop and the drill attack are separate states, so either
		// can play without the other.
		begin(netHeadYaw, headPitch);
		this.animate(entity.idleAnimationState, MinersAnimations.EngineIdle, ageInTicks);
		this.animate(entity.cogAnimationState, MinersAnimations.Cog, ageInTicks);
		this.animate(entity.drillAnimationState, MinersAnimations.DualDrill, ageInTicks);
		this.animate(entity.attackingAnimationState, MinersAnimations.DualDrillAttack, ageInTicks);
		this.animate(entity.deathAnimationState, MinersAnimations.DrillerDeath1, ageInTicks);
		this.animate(entity.electroshockAnimationState, MinersAnimations.Flicker, ageInTicks);
	}
}
