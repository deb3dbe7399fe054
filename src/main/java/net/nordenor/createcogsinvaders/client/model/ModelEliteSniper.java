/*
 * Defines a block-built humanoid entity model whose parts hang from two root groups, "up" (head,
 * body, arms, cogs, cannon) and "down" (legs). createBodyLayer describes every box, offset and
 * fixed rotation as a named part tree. The constructor expects a root built from that definition
 * and fetches the parts back by the same string names. Rendering draws only the two roots, and
 * setupAnim turns just the head, so every other part keeps the pose set in createBodyLayer.
 */
package net.nordenor.createcogsinvaders.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class ModelEliteSniper <T extends Entity> extends EntityModel<T> {
	/**
	 * Key under which this layer is identified; its namespace and path strings must match wherever
	 * the layer is registered and looked up.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("create_cogs_invaders", "model_elite_sniper"), "main");
	/**
	 * Each field is a handle to one part of the tree, kept public so other code can read or change
	 * a part's pose; the assignments in the constructor follow the same parent-to-child order as
	 * createBodyLayer.
	 */
	public final ModelPart up;
	public final ModelPart head;
	public final ModelPart eyes_central;
	public final ModelPart eye_right;
	public final ModelPart eye_layer;
	public final ModelPart body;
	public final ModelPart core;
	public final ModelPart core_layer;
	public final ModelPart cog;
	public final ModelPart left_arm;
	public final ModelPart left_forearm;
	public final ModelPart right_arm;
	public final ModelPart right_forearm;
	public final ModelPart cog2;
	public final ModelPart cannon;
	public final ModelPart down;
	public final ModelPart left_leg;
	public final ModelPart left_calf;
	public final ModelPart right_leg;
	public final ModelPart right_calf;

	/**
	 * Looks up each child under its own parent, so the tree in root must contain exactly these
	 * names at these depths; a name spelled differently here than in createBodyLayer would fail
	 * the lookup for that part.
	 */
	public ModelEliteSniper(ModelPart root) {
		this.up = root.m_171324_("up");
		this.head = this.up.m_171324_("head");
		this.eyes_central = this.head.m_171324_("eyes_central");
		this.eye_right = this.head.m_171324_("eye_right");
		this.eye_layer = this.head.m_171324_("eye_layer");
		this.body = this.up.m_171324_("body");
		this.core = this.body.m_171324_("core");
		this.core_layer = this.body.m_171324_("core_layer");
		this.cog = this.body.m_171324_("cog");
		this.left_arm = this.body.m_171324_("left_arm");
		this.left_forearm = this.left_arm.m_171324_("left_forearm");
		this.right_arm = this.body.m_171324_("right_arm");
		this.right_forearm = this.right_arm.m_171324_("right_forearm");
		// cog2 and cannon sit under right_forearm rather than body, so any rotation given to the
		// right arm or forearm carries them along.
		this.cog2 = this.right_forearm.m_171324_("cog2");
		this.cannon = this.right_forearm.m_171324_("cannon");
		this.down = root.m_171324_("down");
		this.left_leg = this.down.m_171324_("left_leg");
		this.left_calf = this.left_leg.m_171324_("left_calf");
		this.right_leg = this.down.m_171324_("right_leg");
		this.right_calf = this.right_leg.m_171324_("right_calf");
	}

	/**
	 * Builds the full mesh; coordinates are in model pixels with y growing downward, and each
	 * child's pose is relative to its parent's pivot.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// up holds no boxes of its own and only places its children; with its pivot at y 11, the
		// head's -11 below cancels it, putting the head pivot at absolute y 0.
		PartDefinition up = partdefinition.m_171599_("up", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 11.0F, 0.0F));

		// The 8x8x8 box spans y -8 to 0 above that pivot; the thin 1x3x8 box rises to -8.95, just
		// past the top, and the small 2x2x1 box reaches z -4.5, 0.5 in front of the face at -4.
		PartDefinition head = up.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(3, 0).m_171488_(-0.4F, -8.95F, -4.25F, 1.0F, 3.0F, 8.0F, new CubeDeformation(-0.05F))
		.m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.m_171514_(57, 5).m_171488_(-1.0F, -2.5F, -4.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -11.0F, 0.0F));

		head.m_171599_("eyes_central", CubeListBuilder.m_171558_().m_171514_(48, 5).m_171488_(-1.5F, -6.25F, -4.25F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(25, 0).m_171488_(-1.5F, -5.75F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.25F))
		.m_171514_(25, 0).m_171488_(-1.5F, -4.75F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.25F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The boxes sit near y -29.5 but the pose drops them by 23.75, so they land at y -5.75,
		// level with the other eye parts.
		head.m_171599_("eye_right", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.8F, -29.5F, -4.35F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.15F))
		.m_171514_(47, 31).m_171488_(-3.3F, -29.0F, -4.65F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.1F))
		.m_171514_(24, 3).m_171488_(-3.8F, -29.5F, -5.25F, 2.0F, 2.0F, 2.0F, new CubeDeformation(-0.475F)), PartPose.m_171419_(0.0F, 23.75F, 0.0F));

		// Each box here repeats a box of eyes_central or eye_right at the same place, only
		// slightly larger: -0.24 against -0.25, and -0.455 against -0.475 for the eye_right box at
		// x -3.8, y -5.75, z -5.25 after its offset.
		head.m_171599_("eye_layer", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.5F, -5.75F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.24F))
		.m_171514_(0, 0).m_171488_(-1.5F, -4.75F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.24F))
		.m_171514_(0, 2).m_171488_(-3.8F, -5.75F, -5.25F, 2.0F, 2.0F, 2.0F, new CubeDeformation(-0.455F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// With its pivot at up's y 11, the 9-high box covers absolute y 0 to 9 and the lower
		// 3-high box 9 to 12, which meets the leg pivots at 24 - 12 = 12.
		PartDefinition body = up.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-4.5F, -11.0F, -3.0F, 9.0F, 9.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 31).m_171488_(-4.0F, -2.0F, -2.0F, 8.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Sits on the body front: z -2.1082 plus the 3-deep box starting at -2.6468 reaches
		// -4.755, past the body face at -3; the -1.45 deformation shrinks that 5x5x3 box on every
		// side.
		PartDefinition core = body.m_171599_("core", CubeListBuilder.m_171558_().m_171514_(51, 31).m_171488_(-1.4935F, -1.5009F, -1.2418F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.05F))
		.m_171514_(31, 17).m_171488_(-2.4935F, -2.5009F, -2.6468F, 5.0F, 5.0F, 3.0F, new CubeDeformation(-1.45F))
		.m_171514_(49, 33).m_171488_(-2.4935F, -0.5009F, -1.1418F, 5.0F, 1.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171419_(-0.0065F, -6.4991F, -2.1082F));

		// The three tooth copies share one pivot and turn about z by 2.3562, 1.5708 and 0.7854
		// radians (135°, 90°, 45°); with the unrotated 5x1x1 bar in core they form four spokes 45°
		// apart.
		core.m_171599_("tooth4_r1", CubeListBuilder.m_171558_().m_171514_(49, 33).m_171488_(-2.5F, -0.5F, -0.5F, 5.0F, 1.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171423_(0.0065F, -0.0009F, -0.6418F, 0.0F, 0.0F, 2.3562F));

		core.m_171599_("tooth3_r1", CubeListBuilder.m_171558_().m_171514_(49, 33).m_171488_(-2.5F, -0.5F, -0.5F, 5.0F, 1.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171423_(0.0065F, -0.0009F, -0.6418F, 0.0F, 0.0F, 1.5708F));

		core.m_171599_("tooth2_r1", CubeListBuilder.m_171558_().m_171514_(49, 33).m_171488_(-2.5F, -0.5F, -0.5F, 5.0F, 1.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171423_(0.0065F, -0.0009F, -0.6418F, 0.0F, 0.0F, 0.7854F));

		// Lands on core's 5x5x3 box: y -5 + (-4 to 1) gives -9 to -4 and z -4.4 + (-0.356 to
		// 2.644) gives -4.756 to -1.756, matching that box with the same -1.45 deformation but a
		// different texture offset.
		body.m_171599_("core_layer", CubeListBuilder.m_171558_().m_171514_(31, 25).m_171488_(-2.5F, -4.0F, -0.356F, 5.0F, 5.0F, 3.0F, new CubeDeformation(-1.45F)), PartPose.m_171419_(0.0F, -5.0F, -4.4F));

		// Mirrors core on the back, at z 4.3918 behind the body face at 3, with one 6x2x2 bar plus
		// three copies below.
		PartDefinition cog = body.m_171599_("cog", CubeListBuilder.m_171558_().m_171514_(49, 21).m_171488_(-0.5F, -0.5F, -1.75F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(51, 31).m_171488_(-1.4935F, -1.5088F, -1.0955F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.025F))
		.m_171514_(52, 31).m_171488_(-0.9935F, -1.0088F, -1.0955F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(47, 31).m_171488_(-2.9935F, -1.0088F, -1.5955F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171419_(-0.0065F, -6.4991F, 4.3918F));

		// These copies turn the negative way, -135°, -90° and -45°, so with the unrotated bar the
		// back cog also shows four spokes 45° apart.
		cog.m_171599_("tooth_4_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -2.3562F));

		cog.m_171599_("tooth_3_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -1.5708F));

		cog.m_171599_("tooth_2_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -0.7854F));

		// Shoulder pivot at x 5.5, just outside the body's 4.5 half-width, rolled -0.0873 radians
		// (about 5°) outward.
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171488_(-1.0F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(50, 11).m_171488_(-0.5F, 2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.5F, -9.0F, 0.0F, 0.0F, 0.0F, -0.0873F));

		// The forearm starts 5 below the shoulder and pitches -0.2182 radians (about 12.5°); the
		// right forearm uses the same pitch.
		left_arm.m_171599_("left_forearm", CubeListBuilder.m_171558_().m_171514_(33, 8).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 5.0F, 0.0F, -0.2182F, 0.0F, 0.0F));

		// Repeats the left arm with x ranges reflected, -2 to 1 against -1 to 2 and -1.5 to 0.5
		// against -0.5 to 1.5, at x -5.5 with the opposite roll.
		PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171480_().m_171488_(-2.0F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(50, 11).m_171480_().m_171488_(-1.5F, 2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.5F, -9.0F, 0.0F, 0.0F, 0.0F, 0.0873F));

		// Unlike the single 5-high left forearm, this one is split into a 3-high and a 1-high box
		// covering y 0 to 4, the bottom where cog2 is attached.
		PartDefinition right_forearm = right_arm.m_171599_("right_forearm", CubeListBuilder.m_171558_().m_171514_(33, 8).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(33, 8).m_171488_(-2.0F, 3.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, 5.0F, 0.0F, -0.2182F, 0.0F, 0.0F));

		// Placed at y 4, the forearm's lower end; the bar is its first spoke.
		PartDefinition cog2 = right_forearm.m_171599_("cog2", CubeListBuilder.m_171558_().m_171514_(30, 36).m_171488_(-2.0F, 0.0F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

		// The copies turn about y by -135°, -45° and -90°, giving four spokes 45° apart in the
		// horizontal plane.
		cog2.m_171599_("cog2_r1", CubeListBuilder.m_171558_().m_171514_(30, 36).m_171488_(-2.0F, 0.0F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -2.3562F, 0.0F));

		cog2.m_171599_("cog2_r2", CubeListBuilder.m_171558_().m_171514_(30, 36).m_171488_(-2.0F, 0.0F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

		cog2.m_171599_("cog2_r3", CubeListBuilder.m_171558_().m_171514_(30, 36).m_171488_(-2.0F, 0.0F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -1.5708F, 0.0F));

		// The large pose offset cancels the box positions: x -7 + 5.5 = -1.5 to 1.5, y -12 + 17 =
		// 5 to 12, so the cannon hangs centred below the forearm's 4-high boxes and cog2.
		right_forearm.m_171599_("cannon", CubeListBuilder.m_171558_().m_171514_(48, 25).m_171488_(-7.0F, -12.0F, -2.0F, 3.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(26, 7).m_171488_(-6.0F, -11.0F, -1.0F, 1.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(1, 8).m_171488_(-6.0F, -11.0F, 0.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.5F, 17.0F, 0.0F));

		// Like up, down holds no boxes and only places the legs; its y 24 plus the legs' -12 puts
		// the hips at absolute 12.
		PartDefinition down = partdefinition.m_171599_("down", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// The upper leg spans y -1 to 7 below the hip.
		PartDefinition left_leg = down.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(50, 10).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.0F, -12.0F, 0.0F));

		// Starting at 6, the calf overlaps the upper leg by one unit and ends at 6 + 6 = 12 below
		// the hip, absolute 12 + 12 = 24.
		left_leg.m_171599_("left_calf", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		// Same boxes as the left leg, placed at x -2 instead of 2.
		PartDefinition right_leg = down.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(50, 10).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-2.0F, -12.0F, 0.0F));

		right_leg.m_171599_("right_calf", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		// Returns the mesh built above together with the 64 by 64 size.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Drawing up and down covers the whole tree, since every other part is a descendant of one of
	 * them.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		up.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		down.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Only the head is posed each frame; arms, legs, cogs and cannon keep the rotations fixed in
	 * createBodyLayer.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// degrees to radians
		this.head.f_104204_ = netHeadYaw / (180F / (float)Math.PI);
		// Dividing by 180/π converts degrees, e.g. a pitch of 90 gives 90 / 57.2958 ≈ 1.5708
		// radians.
		this.head.f_104203_ = headPitch / (180F / (float)Math.PI);
	}
}
