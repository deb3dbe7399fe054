package net.nordenor.cci.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

/**
 * Shared base of the models whose art is not in the tree: one placeholder cube per part, with the
 * part names the layers and animations use (up, head, eyes_layer, core_layer, cog, arm_l/r,
 * forearm_l/r, down, leg_l/r, calf_l/r, track_l/r, drill_l/r, propeller).
 */
public abstract class PlaceholderCogModel<T extends Entity> extends HierarchicalModel<T> {
	protected final ModelPart body;
	/** Turned by the head yaw and pitch; null when nothing follows the look. */
	private final ModelPart look;

	protected PlaceholderCogModel(ModelPart root, String name, String... lookPath) {
		this.body = root.getChild(name);
		this.look = lookPath.length == 0 ? null : part(lookPath);
	}

	/** The part reached from the named root part through the given child names. */
	protected ModelPart part(String... path) {
		ModelPart p = this.body;
		for (String name : path) p = p.getChild(name);
		return p;
	}

	/** Resets every part (the animations add onto the pose) and applies the look. */
	protected void begin(float netHeadYaw, float headPitch) {
		this.root().getAllParts().forEach(ModelPart::resetPose);
		if (this.look != null) {
			this.look.yRot = netHeadYaw * ((float) Math.PI / 180F);
			this.look.xRot = headPitch * ((float) Math.PI / 180F);
		}
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		this.body.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	@Override
	public ModelPart root() {
		return this.body;
	}

	/** The named root part; y 24 puts the origin on the ground. */
	protected static PartDefinition root(MeshDefinition mesh, String name) {
		return mesh.getRoot().addOrReplaceChild(name, CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));
	}

	/** One cube hanging down from its pivot, or rising from it when h is negative. */
	protected static PartDefinition box(PartDefinition parent, String name, float x, float y, float z, float w, float h, float d) {
		return parent.addOrReplaceChild(name, CubeListBuilder.create().texOffs(0, 0)
				.addBox(-w / 2, Math.min(h, 0), -d / 2, w, Math.abs(h), d), PartPose.offset(x, y, z));
	}

	/** Torso, head and both arms with their forearms (and drills on them), standing at height y. */
	protected static PartDefinition upper(PartDefinition parent, float y, boolean drills) {
		PartDefinition up = box(parent, "up", 0, y, 0, 10, -10, 6);
		PartDefinition head = box(up, "head", 0, -10, 0, 8, -8, 8);
		box(head, "eyes_layer", 0, -5, -4, 6, 2, 1);
		box(up, "core_layer", 0, -7, -3.5F, 4, 3, 1);
		box(up, "cog", 0, -6, 3.5F, 4, 4, 1);
		for (String s : new String[]{"l", "r"}) {
			PartDefinition arm = box(up, "arm_" + s, s.equals("l") ? 6.5F : -6.5F, -9, 0, 3, 7, 3);
			PartDefinition forearm = box(arm, "forearm_" + s, 0, 7, 0, 3, 7, 3);
			if (drills) box(forearm, "drill_" + s, 0, 7, 0, 2, 5, 2);
		}
		return up;
	}

	/** Hips with two legs and calves, 12 high, under a torso at y -12. */
	protected static void legs(PartDefinition parent) {
		PartDefinition down = box(parent, "down", 0, -12, 0, 8, 2, 4);
		for (String s : new String[]{"l", "r"}) {
			PartDefinition leg = box(down, "leg_" + s, s.equals("l") ? 2 : -2, 2, 0, 3, 5, 3);
			box(leg, "calf_" + s, 0, 5, 0, 3, 5, 3);
		}
	}

	/** A chassis with two tracks, 8 high, under a torso at y -8. */
	protected static void tracks(PartDefinition parent) {
		PartDefinition down = box(parent, "down", 0, -8, 0, 8, 3, 6);
		box(down, "track_l", 5, 0, 0, 3, 8, 10);
		box(down, "track_r", -5, 0, 0, 3, 8, 10);
	}

	/** A hovering drone body with eyes, cog, propeller and two small guns. */
	protected static PartDefinition drone(PartDefinition parent) {
		PartDefinition up = box(parent, "up", 0, -10, 0, 8, -6, 8);
		box(up, "eyes_layer", 0, -4, -4, 4, 2, 1);
		box(up, "cog", 0, -4, 4, 3, 3, 1);
		box(up, "propeller", 0, -6, 0, 10, -1, 2);
		box(up, "arm_l", 4.5F, -3, 0, 1, 2, 3);
		box(up, "arm_r", -4.5F, -3, 0, 1, 2, 3);
		return up;
	}
}
