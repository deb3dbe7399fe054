/*
 * Builds and draws a jointed figure as a tree of boxed parts that hangs from two root children:
 * "up" holds the head, torso, arms, two cogs and a cannon, and "down" holds the legs.
 * createBodyLayer declares every part's cubes, texture origins and pose, and packs them into a 64
 * by 64 layer. The constructor takes a root built from that layer and keeps a field for each named
 * part. m_6973_ turns the head from the look angles, and m_7695_ draws the two root children,
 * which carry every nested part with them.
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
 * Generic over any Entity subtype because no method here reads the entity; m_6973_ uses only the
 * angle arguments.
 */
public class ModelSentryPistol<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("create_cogs_invaders", "model_sentry_pistol"), "main");

	/**
	 * Fields mirror the part tree, and each is a descendant of up or down; they are public so
	 * other code can pose them, but this class changes only head.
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
	 * Each string here matches a name given in createBodyLayer, and each lookup is made on the
	 * same parent that createBodyLayer nests it under, so renaming or re-parenting a part there
	 * means changing it here too.
	 */
	public ModelSentryPistol(ModelPart root) {
		this.up = root.m_171324_("up");
		// Parents are read before their children, so each field used as a lookup source (up, head,
		// body, the arms) is already set.
		this.head = up.m_171324_("head");
		this.eyes_central = head.m_171324_("eyes_central");
		this.eye_right = head.m_171324_("eye_right");
		this.eye_layer = head.m_171324_("eye_layer");
		this.body = up.m_171324_("body");
		this.core = body.m_171324_("core");
		this.core_layer = body.m_171324_("core_layer");
		this.cog = body.m_171324_("cog");
		this.left_arm = body.m_171324_("left_arm");
		this.left_forearm = left_arm.m_171324_("left_forearm");
		this.right_arm = body.m_171324_("right_arm");
		this.right_forearm = right_arm.m_171324_("right_forearm");
		// cog2 and cannon hang from right_forearm, so they follow the right arm and forearm poses
		// and not just the body's.
		this.cog2 = right_forearm.m_171324_("cog2");
		this.cannon = right_forearm.m_171324_("cannon");
		// down comes from root, not up, so the legs are a separate branch from the torso and head.
		this.down = root.m_171324_("down");
		this.left_leg = down.m_171324_("left_leg");
		this.left_calf = left_leg.m_171324_("left_calf");
		this.right_leg = down.m_171324_("right_leg");
		this.right_calf = right_leg.m_171324_("right_calf");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Pose values chain down the tree: up sits at y 11 and head at -11 inside it, so the head
		// pivots at y 0, while body, at 0 inside up, pivots at y 11.
		PartDefinition up = partdefinition.m_171599_("up", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 11.0F, 0.0F));

		PartDefinition head = up.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.m_171514_(52, 32).m_171488_(-1.0F, -2.5F, -4.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -11.0F, 0.0F));

		// Its cubes sit near y -30 but its pose adds 24, so the 3 tall plate spans about -6.25 to
		// -3.25 inside the head, whose main cube spans -8 to 0 in y.
		head.m_171599_("eyes_central", CubeListBuilder.m_171558_().m_171514_(51, 31).m_171488_(-1.5F, -30.25F, -4.25F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(25, 0).m_171488_(-1.5F, -29.75F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.25F))
		.m_171514_(25, 0).m_171488_(-1.5F, -28.75F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.25F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// Uses 23.75 rather than 24, so its cubes are a quarter unit apart in y from where the
		// same numbers would land in eyes_central or eye_layer.
		head.m_171599_("eye_right", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.8F, -29.5F, -4.35F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.15F))
		.m_171514_(47, 31).m_171488_(-3.3F, -29.0F, -4.65F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.1F))
		.m_171514_(24, 3).m_171488_(-3.8F, -29.5F, -5.25F, 2.0F, 2.0F, 2.0F, new CubeDeformation(-0.475F)), PartPose.m_171419_(0.0F, 23.75F, 0.0F));

		// Repeats eye_right's 2x2x2 cube and eyes_central's two bars at the same final positions
		// (-29.5 + 23.75 equals -29.75 + 24), with deformation -0.455 and -0.24 instead of -0.475
		// and -0.25, so each copy is slightly larger and wraps the cube beneath it.
		head.m_171599_("eye_layer", CubeListBuilder.m_171558_().m_171514_(0, 2).m_171488_(-3.8F, -29.75F, -5.25F, 2.0F, 2.0F, 2.0F, new CubeDeformation(-0.455F))
		.m_171514_(0, 0).m_171488_(-1.5F, -29.75F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.24F))
		.m_171514_(0, 0).m_171488_(-1.5F, -28.75F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.24F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		PartDefinition body = up.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-4.5F, -11.0F, -3.0F, 9.0F, 9.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 31).m_171488_(-4.0F, -2.0F, -2.0F, 8.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The odd fractions cancel: pose x -0.0065 plus cube x -1.4935 gives -1.5, so the 3 wide
		// plate is centred on x 0.
		body.m_171599_("core", CubeListBuilder.m_171558_().m_171514_(51, 31).m_171488_(-1.4935F, -1.5009F, -1.2418F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.05F))
		.m_171514_(31, 17).m_171488_(-2.4935F, -2.5009F, -2.6468F, 5.0F, 5.0F, 3.0F, new CubeDeformation(-1.45F)), PartPose.m_171419_(-0.0065F, -6.4991F, -2.0082F));

		// A -1.45 deformation shrinks each side, so this 5x5x3 cube draws as about 2.1 by 2.1 by
		// 0.1.
		body.m_171599_("core_layer", CubeListBuilder.m_171558_().m_171514_(31, 25).m_171488_(-2.5F, -4.0F, -0.356F, 5.0F, 5.0F, 3.0F, new CubeDeformation(-1.45F)), PartPose.m_171419_(0.0F, -5.0F, -4.3F));

		// Shares core's x and y pose, but z 4.3918 puts it behind the body's main cube, which
		// spans z -3 to 3, while core sits at z -2.0082 on the front.
		PartDefinition cog = body.m_171599_("cog", CubeListBuilder.m_171558_().m_171514_(49, 21).m_171488_(-0.5F, -0.5F, -1.75F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(51, 31).m_171488_(-1.4935F, -1.5088F, -1.0955F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.025F))
		.m_171514_(52, 32).m_171488_(-0.9935F, -1.0088F, -1.0955F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(47, 31).m_171488_(-2.9935F, -1.0088F, -1.5955F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171419_(-0.0065F, -6.4991F, 4.3918F));

		// This bar is a copy of the unrotated 6x2x2 bar in cog. With the copies at 135, 90
		// (tooth_3_r1) and 45 degrees (tooth_2_r1), the four bars are spaced evenly. Here 2.3562 is 3π/4.
		cog.m_171599_("tooth_4_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -2.3562F));

		cog.m_171599_("tooth_3_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -1.5708F));

		cog.m_171599_("tooth_2_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -0.7854F));

		// The arms mirror each other: right_arm's pose has x -5.5 and z rotation 0.0873 where this
		// one has 5.5 and -0.0873.
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171488_(-1.0F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(50, 11).m_171488_(-0.5F, 2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.5F, -9.0F, 0.0F, 0.0F, 0.0F, -0.0873F));

		left_arm.m_171599_("left_forearm", CubeListBuilder.m_171558_().m_171514_(33, 8).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 5.0F, 0.0F, -0.2182F, 0.0F, 0.0F));

		// Reuses left_arm's texture origins, and each cube starts one unit lower in x (-2 against
		// -1, -1.5 against -0.5), so the blocks extend toward the opposite side.
		PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171480_().m_171488_(-2.0F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(50, 11).m_171480_().m_171488_(-1.5F, 2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.5F, -9.0F, 0.0F, 0.0F, 0.0F, 0.0873F));

		// This cube is 4 tall where left_forearm's is 5; cog2 is placed at y 4, the bottom of this
		// cube.
		PartDefinition right_forearm = right_arm.m_171599_("right_forearm", CubeListBuilder.m_171558_().m_171514_(33, 8).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.5F, 5.0F, 0.0F, -0.2182F, 0.0F, 0.0F));

		PartDefinition cog2 = right_forearm.m_171599_("cog2", CubeListBuilder.m_171558_().m_171514_(30, 36).m_171488_(-2.0F, 0.0F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

		// These three copies turn on the second rotation value, not the third used in cog, and
		// with the unrotated bar they make four bars at 0, 45, 90 and 135 degrees.
		cog2.m_171599_("cog2_r1", CubeListBuilder.m_171558_().m_171514_(30, 36).m_171488_(-2.0F, 0.0F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -2.3562F, 0.0F));

		cog2.m_171599_("cog2_r2", CubeListBuilder.m_171558_().m_171514_(30, 36).m_171488_(-2.0F, 0.0F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

		cog2.m_171599_("cog2_r3", CubeListBuilder.m_171558_().m_171514_(30, 36).m_171488_(-2.0F, 0.0F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -1.5708F, 0.0F));

		// Worked in the forearm's frame: pose y 17 plus cube y -12 puts the 1 tall plate at y 5 to
		// 6, just under cog2 (4 to 5), and pose x 5.5 plus -7 centres its 3 width on x 0; the two
		// prongs span y 6 to 9.
		right_forearm.m_171599_("cannon", CubeListBuilder.m_171558_().m_171514_(48, 25).m_171488_(-7.0F, -12.0F, -2.0F, 3.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(1, 7).m_171488_(-6.0F, -11.0F, -1.25F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(1, 7).m_171488_(-6.0F, -11.0F, 0.25F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.5F, 17.0F, 0.0F));

		PartDefinition down = partdefinition.m_171599_("down", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// down at 24 plus -12 puts the hip at y 12; the 8 tall leg from -1 spans 11 to 19, and the
		// calf at 6 below it spans 18 to 24, reaching the level of down's pivot.
		PartDefinition left_leg = down.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(50, 10).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.0F, -12.0F, 0.0F));

		left_leg.m_171599_("left_calf", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		PartDefinition right_leg = down.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(50, 10).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-2.0F, -12.0F, 0.0F));

		right_leg.m_171599_("right_calf", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		// Every texture origin used above falls inside these 64 by 64 dimensions.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Limb-swing and age arguments are unused, so this method leaves the arms, legs and both cogs
	 * at the pose set in createBodyLayer.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Head follows look direction; degrees converted to radians
        this.head.f_104204_ = netHeadYaw / (180F / (float)Math.PI);
        // Dividing by 180/π equals multiplying by π/180: a 90 degree yaw gives about 1.5708, and 0
        // leaves the head unturned.
        this.head.f_104203_ = headPitch / (180F / (float)Math.PI);
    }

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Both branches must be drawn; the head's rotation shows because head is nested under up.
		up.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		down.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
