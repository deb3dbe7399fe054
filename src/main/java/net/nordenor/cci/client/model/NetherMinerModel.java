/*
 * Builds and poses the miner's cube body: the shared humanoid torso, head and drill-less arms on
 * legs, all under one root part. setupAnim resets the pose and turns the head each frame, then
 * adds the miner idle, cog, walk, pickaxe, death and flicker animations, each only while its
 * AnimationState on the entity is started.
 */
package net.nordenor.cci.client.model;

import net.nordenor.cci.client.model.animations.ManufacturersAnimations;
import net.nordenor.cci.client.model.animations.MinersAnimations;
import net.nordenor.cci.entity.mob.NetherMinerEntity;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class NetherMinerModel<T extends NetherMinerEntity> extends PlaceholderCogModel<T> {
	public NetherMinerModel(ModelPart root) {
		super(root, "miner", "up", "head");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition miner = root(mesh, "miner");
		upper(miner, -12, false);
		legs(miner);
		return LayerDefinition.create(mesh, 64, 64);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		begin(netHeadYaw, headPitch);
		this.animate(entity.idleAnimationState, MinersAnimations.EngineIdle, ageInTicks);
		this.animate(entity.cogAnimationState, MinersAnimations.Cog, ageInTicks);
		// Shares the manufacturers' walk at the same speeds as the explorer, so both walk alike.
		this.animateWalk(ManufacturersAnimations.HumanoidWalk, limbSwing, limbSwingAmount, 2.2F, 3F);
		// PickaxeAttack swings both arms, not only the right.
		this.animate(entity.attackingAnimationState, MinersAnimations.PickaxeAttack, ageInTicks);
		this.animate(entity.deathAnimationState, MinersAnimations.MinerDeath, ageInTicks);
		this.animate(entity.electroshockAnimationState, MinersAnimations.Flicker, ageInTicks);
	}
}
