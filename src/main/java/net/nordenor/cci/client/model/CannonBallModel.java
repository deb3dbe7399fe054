/*
 * Model of the cannon ball projectile: a single part named ball on a 32 by 32 texture, spun about
 * its X axis from the entity's age on each frame.
 */
package net.nordenor.cci.client.model;

import net.nordenor.cci.entity.projectile.CannonBallEntity;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

public class CannonBallModel<T extends CannonBallEntity> extends PlaceholderCogModel<T> {
	public CannonBallModel(ModelPart root) {
		super(root, "ball");
	}

	/** One 8-pixel cube centred on the projectile. */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		// The box runs from -4 to 4 on each axis, so its centre sits on the part's origin with
		// zero pose.
		mesh.getRoot().addOrReplaceChild("ball", CubeListBuilder.create().addBox(-4.0F, -4.0F, -4.0F, 8F, 8F, 8F), PartPose.ZERO);
		return LayerDefinition.create(mesh, 32, 32);
	}

	/** The projectile tumbles as it flies. */
	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		begin(netHeadYaw, headPitch);
		// At 0.3 radians per tick a full turn takes about 21 ticks (2π / 0.3 ≈ 20.9). It is set
		// after begin, so it replaces whatever begin leaves on body.xRot.
		this.body.xRot = ageInTicks * 0.3F;
	}
}
