/*
 * Defines a blocky humanoid entity model. createBodyLayer builds a tree of named parts under two
 * top-level groups: up (head, body, core, cog, arms, drill) and down (legs and calves). The
 * constructor then takes the root built from that tree and pulls each part out by the same names
 * into final fields. The animation method changes only the head's two pose fields from the yaw and
 * pitch it is given. The render method draws just the up and down groups, which hold every other
 * part as a nested child.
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

/**
 * Generic over any Entity because the animation method never reads the entity argument, so one
 * model class can serve any entity type.
 */
public class ModelCogMiner<T extends Entity> extends EntityModel<T> {
	/**
	 * Key pairing the "create_cogs_invaders" namespace and "model_cog_miner" path with the "main"
	 * layer, under which this model's layer definition is identified.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("create_cogs_invaders", "model_cog_miner"), "main");
	/**
	 * Each part field is final and set once in the constructor, and the fields follow the tree
	 * from createBodyLayer: for example, drill sits under right_forearm, under right_arm, under
	 * body, under up.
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
	public final ModelPart drill;
	public final ModelPart down;
	public final ModelPart left_leg;
	public final ModelPart left_calf;
	public final ModelPart right_leg;
	public final ModelPart right_calf;

	/**
	 * Each lookup string must match the name the part was given in createBodyLayer and must be
	 * called on that part's own parent. For instance, "drill" is looked up on right_forearm, not
	 * on root, so renaming or re-parenting a part means changing both methods together.
	 */
	public ModelCogMiner(ModelPart root) {
		this.up = root.m_171324_("up");
		this.head = up.m_171324_("head");
		this.eye_layer = head.m_171324_("eye_layer");
		this.body = up.m_171324_("body");
		this.core = body.m_171324_("core");
		this.core_layer = body.m_171324_("core_layer");
		this.cog = body.m_171324_("cog");
		this.left_arm = body.m_171324_("left_arm");
		this.left_forearm = left_arm.m_171324_("left_forearm");
		this.right_arm = body.m_171324_("right_arm");
		this.right_forearm = right_arm.m_171324_("right_forearm");
		this.drill = right_forearm.m_171324_("drill");
		this.down = root.m_171324_("down");
		this.left_leg = down.m_171324_("left_leg");
		this.left_calf = left_leg.m_171324_("left_calf");
		this.right_leg = down.m_171324_("right_leg");
		this.right_calf = right_leg.m_171324_("right_calf");
	}

	/**
	 * Builds the whole mesh in one pass. Children are added to the PartDefinition returned for
	 * their parent, so the order of calls sets the tree shape read back by the constructor.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// up has an empty cube list and serves only as a pivot group. Its second value of 11 is
		// offset by the head's -11, so the head nets 0 on that axis.
		PartDefinition up = partdefinition.m_171599_("up", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 11.0F, 0.0F));

		// The head's first box is 8 by 8 by 8, and three smaller boxes follow it. The last of
		// these has a deformation of -0.2, and a negative CubeDeformation shrinks a box inward by
		// that amount.
		PartDefinition head = up.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.m_171514_(51, 15).m_171488_(-1.0F, -2.5F, -4.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(50, 16).m_171488_(-1.5F, -6.5F, -4.2F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(27, 2).m_171488_(-0.5F, -6.5F, -4.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(-0.2F)), PartPose.m_171419_(0.0F, -11.0F, 0.0F));

		head.m_171599_("eye_layer", CubeListBuilder.m_171558_().m_171514_(2, 2).m_171488_(-0.5F, -2.0F, -4.25F, 1.0F, 3.0F, 1.0F, new CubeDeformation(-0.18F)), PartPose.m_171419_(0.0F, -4.5F, -0.25F));

		// The body has no pose of its own (all zeros), so its boxes and children are placed only
		// by up's values.
		PartDefinition body = up.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-5.0F, -11.0F, -3.0F, 10.0F, 9.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 31).m_171488_(-4.0F, -2.0F, -2.0F, 8.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// core and cog share the same first two values (-0.0065, -6.4991) and differ only in the
		// third (-2.0082 against 4.3918), which places them on opposite sides of the body box.
		// That box spans -3 to 3 on that axis.
		body.m_171599_("core", CubeListBuilder.m_171558_().m_171514_(51, 31).m_171488_(-1.4935F, -1.5009F, -1.2418F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.05F))
		.m_171514_(31, 17).m_171488_(-2.4935F, -2.5009F, -2.6468F, 5.0F, 5.0F, 3.0F, new CubeDeformation(-1.45F)), PartPose.m_171419_(-0.0065F, -6.4991F, -2.0082F));

		body.m_171599_("core_layer", CubeListBuilder.m_171558_().m_171514_(31, 25).m_171488_(-2.5F, -4.0F, -0.356F, 5.0F, 5.0F, 3.0F, new CubeDeformation(-1.45F)), PartPose.m_171419_(0.0F, -5.0F, -4.3F));

		PartDefinition cog = body.m_171599_("cog", CubeListBuilder.m_171558_().m_171514_(49, 21).m_171488_(-0.5F, -0.5F, -1.75F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(51, 31).m_171488_(-1.4935F, -1.5088F, -1.0955F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.025F))
		.m_171514_(52, 32).m_171488_(-0.9935F, -1.0088F, -1.0955F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(47, 31).m_171488_(-2.9935F, -1.0088F, -1.5955F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171419_(-0.0065F, -6.4991F, 4.3918F));

		// The three tooth children repeat the same 6 by 2 by 2 box as the cog's last box. They
		// differ only in their last argument, which steps by 0.7854 (pi/4): -0.7854, -1.5708,
		// -2.3562.
		cog.m_171599_("tooth_4_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -2.3562F));

		cog.m_171599_("tooth_3_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -1.5708F));

		cog.m_171599_("tooth_2_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -0.7854F));

		// left_arm sits at 6 on the first axis with -0.0873 (about 5 degrees) as its last value.
		// right_arm mirrors it at -6 and +0.0873.
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171488_(-1.0F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(50, 14).m_171488_(-0.5F, 2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, -9.0F, 0.0F, 0.0F, 0.0F, -0.0873F));

		left_arm.m_171599_("left_forearm", CubeListBuilder.m_171558_().m_171514_(33, 8).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 5.0F, 0.0F, -0.2182F, 0.0F, 0.0F));

		// The right arm reuses the left arm's texture coordinates (33,0) and (50,14). Each
		// right-side box is wrapped in the extra pair of builder calls, and its first coordinate
		// is shifted by -1 against the left box (-2 against -1, -1.5 against -0.5).
		PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171480_().m_171488_(-2.0F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(50, 14).m_171480_().m_171488_(-1.5F, 2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-6.0F, -9.0F, 0.0F, 0.0F, 0.0F, 0.0873F));

		PartDefinition right_forearm = right_arm.m_171599_("right_forearm", CubeListBuilder.m_171558_().m_171514_(33, 8).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.5F, 5.0F, 0.0F, -0.2182F, 0.0F, 0.0F));

		// The drill stacks six boxes that narrow from 4 wide to 1 wide as the second coordinate
		// grows from 0 to 3.5, hanging 4 below the right forearm's pivot.
		PartDefinition drill = right_forearm.m_171599_("drill", CubeListBuilder.m_171558_().m_171514_(22, 14).m_171488_(-2.0F, 0.0F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(4, 7).m_171488_(-2.0F, 0.5F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(-0.5F))
		.m_171514_(52, 32).m_171488_(-1.0F, 0.75F, -2.25F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.25F))
		.m_171514_(49, 25).m_171488_(-1.5F, 1.1F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(-0.3F))
		.m_171514_(52, 26).m_171488_(-1.0F, 2.6F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(53, 27).m_171488_(-0.5F, 3.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

		// cube_r1, cube_r2 and cube_r3 copy the 2 by 2 by 1 box at middle values of -1.5708,
		// 1.5708 and 3.1416. Together with the drill's own copy at 0, they give four copies a
		// quarter turn apart.
		drill.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(52, 32).m_171488_(-1.0F, -1.0F, -2.25F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.25F))
		.m_171514_(22, 14).m_171488_(-2.0F, -1.75F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.75F, 0.0F, 0.0F, -1.5708F, 0.0F));

		drill.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(52, 32).m_171488_(-1.0F, -1.0F, -2.25F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.25F)), PartPose.m_171423_(0.0F, 1.75F, 0.0F, 0.0F, 1.5708F, 0.0F));

		drill.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(52, 32).m_171488_(-1.0F, -1.0F, -2.25F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.25F)), PartPose.m_171423_(0.0F, 1.75F, 0.0F, 0.0F, 3.1416F, 0.0F));

		// These two teeth, at -2.3562 and -0.7854, sit between the 4 by 1 by 1 boxes that have no
		// turn and the one turned -1.5708 in cube_r1.
		drill.m_171599_("tooth4_r1", CubeListBuilder.m_171558_().m_171514_(22, 14).m_171488_(-2.0F, -0.5F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.5F, 0.0F, 0.0F, -2.3562F, 0.0F));

		drill.m_171599_("tooth2_r1", CubeListBuilder.m_171558_().m_171514_(22, 14).m_171488_(-2.0F, -0.5F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.5F, 0.0F, 0.0F, -0.7854F, 0.0F));

		// down is a second empty pivot group at 24. Each leg's -12 nets to 12, and each calf adds
		// 6 more below its leg.
		PartDefinition down = partdefinition.m_171599_("down", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		PartDefinition left_leg = down.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(50, 10).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.0F, -12.0F, 0.0F));

		left_leg.m_171599_("left_calf", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		PartDefinition right_leg = down.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(50, 10).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-2.0F, -12.0F, 0.0F));

		right_leg.m_171599_("right_calf", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		// The two 64s passed with the mesh are the size given to this layer definition.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Only the head is posed here. The arms, legs, drill and cog keep the poses set in
	 * createBodyLayer, since the limb-swing and age arguments are unused.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

		// Dividing by 57.295776 (180/pi) turns degrees into radians. For example, a netHeadYaw of
		// 90 gives 1.5708, and a headPitch of -45 gives -0.7854.
		this.head.f_104204_ = netHeadYaw / 57.295776F;
		this.head.f_104203_ = headPitch / 57.295776F;

	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Only the two top-level groups are drawn directly; every other field is nested beneath
		// one of them, and all parts share the same light, overlay and colour arguments.
		up.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		down.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
