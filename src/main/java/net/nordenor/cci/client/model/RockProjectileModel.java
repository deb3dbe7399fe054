/*
 * Models the rock projectile as one 5-pixel cube and spins it about x with its age, the same way
 * as the pellet; no part follows the look.
 */
package net.nordenor.cci.client.model;

import net.nordenor.cci.entity.projectile.RockProjectileEntity;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

public class RockProjectileModel<T extends RockProjectileEntity> extends PlaceholderCogModel<T> {
	public RockProjectileModel(ModelPart root) {
		super(root, "rock");
	}

	/** One 5-pixel cube centred on the projectile. */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		// Centred on the origin with PartPose.ZERO, so the renderer's half-height lift lands the
		// cube in the middle of the box.
		mesh.getRoot().addOrReplaceChild("rock", CubeListBuilder.create().addBox(-2.5F, -2.5F, -2.5F, 5F, 5F, 5F), PartPose.ZERO);
		return LayerDefinition.create(mesh, 32, 32);
	}

	/** The projectile tumbles as it flies. */
	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		begin(netHeadYaw, headPitch);
		// 0.3 radians per tick gives a full turn in about 21 ticks.
		this.body.xRot = ageInTicks * 0.3F;
	}
}
