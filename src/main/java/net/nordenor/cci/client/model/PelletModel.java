/*
 * Models the pellet projectile as one small cube and spins it about x as it ages; no part follows
 * the look.
 */
package net.nordenor.cci.client.model;

import net.nordenor.cci.entity.projectile.PelletEntity;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

public class PelletModel<T extends PelletEntity> extends PlaceholderCogModel<T> {
	public PelletModel(ModelPart root) {
		super(root, "pellet");
	}

	/** One 2-pixel cube centred on the projectile. */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		// PartPose.ZERO keeps the cube at the origin, without the ground offset of 24 that root()
		// gives.
		mesh.getRoot().addOrReplaceChild("pellet", CubeListBuilder.create().addBox(-1.0F, -1.0F, -1.0F, 2F, 2F, 2F), PartPose.ZERO);
		return LayerDefinition.create(mesh, 32, 32);
	}

	/** The projectile tumbles as it flies. */
	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		begin(netHeadYaw, headPitch);
		// Set after begin's reset, so the angle is absolute and does not pile up: at 0.3 radians
		// per tick it makes one full turn about every 21 ticks.
		this.body.xRot = ageInTicks * 0.3F;
	}
}
