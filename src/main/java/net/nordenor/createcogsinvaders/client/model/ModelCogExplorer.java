/*
 * Defines a blocky humanoid entity model with a head, chest core, rear cog, two arms with a gun on
 * the right forearm, and two legs. createBodyLayer builds the part tree and its boxes on a 64 by
 * 64 texture, and the constructor takes the same named parts back out of a root part into fields.
 * m_6973_ turns only the head from the view angles, and m_7695_ draws the two top-level parts.
 * Part names must match between the constructor and createBodyLayer, and a parent part must be
 * resolved before its children.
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

public class ModelCogExplorer<T extends Entity> extends EntityModel<T> {
	/**
	 * Identifies this model's layer by namespace, path and the "main" layer name.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("create_cogs_invaders", "model_cog_explorer"), "main");
	/**
	 * Fields mirror the tree built in createBodyLayer: up holds head and body, body holds core,
	 * core_layer, cog and both arms, right_forearm holds gun, and down holds both legs.
	 */
	public final ModelPart up;
	public final ModelPart head;
	public final ModelPart eye_layer;
	public final ModelPart body;
	public final ModelPart core;
	public final ModelPart core_layer;
	public final ModelPart cog;
	public final ModelPart left_arm;
	public final ModelPart left_forearm;
	public final ModelPart right_arm;
	public final ModelPart right_forearm;
	public final ModelPart gun;
	public final ModelPart coil;
	public final ModelPart cannon;
	public final ModelPart down;
	public final ModelPart left_leg;
	public final ModelPart left_calf;
	public final ModelPart right_leg;
	public final ModelPart right_calf;

	/**
	 * Each child is looked up by name with m_171324_ on the field of its parent, so these
	 * assignments follow the tree top-down; a renamed or moved part in createBodyLayer has to
	 * change here too.
	 */
	public ModelCogExplorer(ModelPart root) {
		this.up = root.m_171324_("up");
		this.head = this.up.m_171324_("head");
		this.eye_layer = this.head.m_171324_("eye_layer");
		this.body = this.up.m_171324_("body");
		this.core = this.body.m_171324_("core");
		this.core_layer = this.body.m_171324_("core_layer");
		this.cog = this.body.m_171324_("cog");
		this.left_arm = this.body.m_171324_("left_arm");
		this.left_forearm = this.left_arm.m_171324_("left_forearm");
		this.right_arm = this.body.m_171324_("right_arm");
		this.right_forearm = this.right_arm.m_171324_("right_forearm");
		this.gun = this.right_forearm.m_171324_("gun");
		this.coil = this.gun.m_171324_("coil");
		this.cannon = this.gun.m_171324_("cannon");
		this.down = root.m_171324_("down");
		this.left_leg = this.down.m_171324_("left_leg");
		this.left_calf = this.left_leg.m_171324_("left_calf");
		this.right_leg = this.down.m_171324_("right_leg");
		this.right_calf = this.right_leg.m_171324_("right_calf");
	}

	/**
	 * Root gets only two children, up and down, and every other part is nested below one of them,
	 * which is what lets m_7695_ draw the whole model with two calls.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// up is an empty grouping part whose offset of 11 is cancelled by the head offset below:
		// 11 + (-11.0079) puts the head pivot at about y = -0.0079 from root.
		PartDefinition up = partdefinition.m_171599_("up", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 11.0F, 0.0F));

		PartDefinition head = up.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).m_171514_(18, 13).m_171488_(-1.0F, -2.5F, -4.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(50, 16).m_171488_(-1.5F, -6.5F, -4.25F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(25, 4).m_171488_(-1.0F, -6.0F, -4.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -11.0079F, 0.0463F));

		// The slight positive deformation of 0.02 makes this box overlay the matching head box at
		// the same spot without fighting it.
		head.m_171599_("eye_layer", CubeListBuilder.m_171558_().m_171514_(1, 2).m_171488_(-1.0F, -1.5F, -4.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.02F)), PartPose.m_171419_(0.0F, -4.5F, 0.0F));

		PartDefinition body = up.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-4.5F, -11.0F, -3.0F, 9.0F, 9.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(0, 31).m_171488_(-4.0F, -2.0F, -2.0F, 8.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The second box uses a deformation of -1.45 on a 5 by 5 by 3 size, shrinking it well
		// inside its nominal bounds.
		body.m_171599_("core", CubeListBuilder.m_171558_().m_171514_(12, 31).m_171488_(-1.4935F, -1.5009F, -1.2418F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.05F)).m_171514_(31, 17).m_171488_(-2.4935F, -2.5009F, -2.6468F, 5.0F, 5.0F, 3.0F, new CubeDeformation(-1.45F)), PartPose.m_171419_(-0.0065F, -6.4991F, -2.0082F));

		body.m_171599_("core_layer", CubeListBuilder.m_171558_().m_171514_(31, 25).m_171488_(-2.5F, -4.0F, -0.356F, 5.0F, 5.0F, 3.0F, new CubeDeformation(-1.45F)), PartPose.m_171419_(0.0F, -5.0F, -4.3F));

		// The fourth box here is the unrotated copy of the bar that the three tooth parts below
		// repeat at other angles.
		PartDefinition cog = body.m_171599_("cog", CubeListBuilder.m_171558_().m_171514_(57, 21).m_171488_(-0.5F, -0.5F, -1.75F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(51, 31).m_171488_(-1.4935F, -1.5088F, -1.0955F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.025F)).m_171514_(52, 32).m_171488_(-0.9935F, -1.0088F, -1.0955F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(47, 31).m_171488_(-2.9935F, -1.0088F, -1.5955F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171419_(-0.0065F, -6.4991F, 4.3918F));

		// The three tooth parts share one box list and differ only in the last pose argument,
		// stepping by 0.7854 (about π/4): -0.7854, -1.5708, -2.3562; with the unrotated bar in cog
		// that gives four bars spread a quarter-π apart.
		cog.m_171599_("tooth_4_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -2.3562F));

		cog.m_171599_("tooth_3_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -1.5708F));

		cog.m_171599_("tooth_2_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -0.7854F));

		// Arm pivot sits 5.5 to the side and 9 above body origin; the last argument, -0.0873, is
		// matched by +0.0873 on right_arm so the arms splay symmetrically.
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171488_(-1.0F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(50, 14).m_171488_(-0.5F, 2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.5F, -9.0F, 0.0F, 0.0F, 0.0F, -0.0873F));

		left_arm.m_171599_("left_forearm", CubeListBuilder.m_171558_().m_171514_(33, 8).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 5.0F, 0.0F, -0.2182F, 0.0F, 0.0F));

		// Right-side parts reuse the left texture offsets with x positions negated, each box
		// wrapped between m_171480_ and m_171555_(false).
		PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171480_().m_171488_(-2.0F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(50, 14).m_171480_().m_171488_(-1.5F, 2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.5F, -9.0F, 0.0F, 0.0F, 0.0F, 0.0873F));

		// Unlike left_forearm, this box is 4 tall rather than 5, leaving room for the gun attached
		// 2.05 below its pivot.
		PartDefinition right_forearm = right_arm.m_171599_("right_forearm", CubeListBuilder.m_171558_().m_171514_(33, 8).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.5F, 5.0F, 0.0F, -0.2182F, 0.0F, 0.0F));

		// gun has no boxes of its own; it only carries a 1.5708 (π/2) pose value that coil and
		// cannon inherit.
		PartDefinition gun = right_forearm.m_171599_("gun", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 2.05F, 0.0F, 1.5708F, 0.0F, 0.0F));

		PartDefinition coil = gun.m_171599_("coil", CubeListBuilder.m_171558_().m_171514_(54, 28).m_171488_(-2.0F, -0.5F, 0.35F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -0.05F, -3.35F));

		// Same pattern as the cog teeth: one unrotated bar in coil plus three copies at 2.3562,
		// 1.5708 and 0.7854, all offset 0.35 along z.
		coil.m_171599_("coil_4_r1", CubeListBuilder.m_171558_().m_171514_(54, 28).m_171488_(-2.0F, -0.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.35F, 0.0F, 0.0F, 2.3562F));

		coil.m_171599_("coil_3_r1", CubeListBuilder.m_171558_().m_171514_(54, 28).m_171488_(-2.0F, -0.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.35F, 0.0F, 0.0F, 1.5708F));

		coil.m_171599_("coil_2_r1", CubeListBuilder.m_171558_().m_171514_(54, 28).m_171488_(-2.0F, -0.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.35F, 0.0F, 0.0F, 0.7854F));

		// The large pose offset (8, 4.95, -10) is balanced by box coordinates near -8.5 and -6 so
		// the barrel ends up close to the gun pivot.
		gun.m_171599_("cannon", CubeListBuilder.m_171558_().m_171514_(48, 21).m_171488_(-9.5F, -6.5F, 6.0F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(49, 22).m_171488_(-9.0F, -6.0F, 5.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(57, 21).m_171488_(-8.5F, -5.5F, 3.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(58, 14).m_171488_(-8.5F, -6.0F, 1.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(-0.001F)).m_171514_(58, 10).m_171488_(-9.0F, -6.0F, 3.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.125F)), PartPose.m_171419_(8.0F, 4.95F, -10.0F));

		// down is an empty grouping part at y = 24; legs at -12 put the leg pivots at y = 12 from
		// root, and each calf hangs 6 below its leg pivot.
		PartDefinition down = partdefinition.m_171599_("down", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		PartDefinition left_leg = down.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(50, 10).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.0F, -12.0F, 0.0F));

		left_leg.m_171599_("left_calf", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		PartDefinition right_leg = down.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(50, 10).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-2.0F, -12.0F, 0.0F));

		right_leg.m_171599_("right_calf", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		// Every texture offset above, such as 58 or 57 with box widths added, has to stay within
		// the 64 by 64 size given here.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Colour, light and overlay pass unchanged to both top-level parts; a new part added directly
	 * under root would need its own call here.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
						float red, float green, float blue, float alpha) {
		up.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		down.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Only the head moves; the other parts keep the poses set in createBodyLayer.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
						float netHeadYaw, float headPitch) {

		// Angles arrive in degrees and are divided by 180/π to get radians: a netHeadYaw of 90
		// gives 90 / 57.2958 ≈ 1.5708, stored in f_104204_.
		this.head.f_104204_ = netHeadYaw / (180F / (float)Math.PI);
		// headPitch follows the same degree-to-radian conversion and is stored in f_104203_, so
		// -30 becomes about -0.5236.
		this.head.f_104203_ = headPitch / (180F / (float)Math.PI);
	}
}
