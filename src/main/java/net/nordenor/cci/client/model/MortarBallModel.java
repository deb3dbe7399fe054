/*
 * Model of the mortar ball projectile: a single part named ball on a 32 by 32 texture, spun about
 * its X axis from the entity's age.
 */
package net.nordenor.cci.client.model;

import net.nordenor.cci.entity.projectile.MortarBallEntity;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

public class MortarBallModel<T extends MortarBallEntity> extends PlaceholderCogModel<T> {
	public MortarBallModel(ModelPart root) {
		super(root, "ball");
	}

	/** One 6-pixel cube centred on the projectile. */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		// The box runs from -3 to 3 on each axis, so it is centred on the part's origin and
		// smaller than the cannon ball's 8-pixel cube.
		mesh.getRoot().addOrReplaceChild("ball", CubeListBuilder.create().addBox(-3.0F, -3.0F, -3.0F, 6F, 6F, 6F), PartPose.ZERO);
		return LayerDefinition.create(mesh, 32, 32);
	}

	/** The projectile tumbles as it flies. */
	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		begin(netHeadYaw, headPitch);
		// At 0.3 radians per tick a full turn takes about 21 ticks, the same rate as the cannon
		// ball. It is set after begin, so it replaces whatever begin leaves on body.xRot.
		this.body.xRot = ageInTicks * 0.3F;
	}
}
