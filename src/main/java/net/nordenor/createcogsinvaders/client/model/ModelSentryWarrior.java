/*
 * Builds and drives a blocky humanoid entity model. createBodyLayer lays out a tree of named boxes
 * with textures, the constructor pulls each named part back out of the baked tree, m_6973_ turns
 * the head each frame and m_7695_ draws it. The constructor must look parts up by the same names
 * and parents used in createBodyLayer. The tree has two roots: up holds the head, body, core, cog,
 * arms and sword, and down holds the legs and calves; only these two roots are drawn directly.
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
 * Works with any Entity type, since the animation code never reads the entity argument.
 */
public class ModelSentryWarrior<T extends Entity> extends EntityModel<T> {

	// This layer location should be baked with EntityRendererProvider.Context in the entity renderer and passed into
	// this model's constructor
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("create_cogs_invaders", "model_sentry_warrior"), "main");

	/**
	 * Every part is kept as a field so pose code can reach it, but only head is changed in this
	 * class.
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
	public final ModelPart sword;
	public final ModelPart down;
	public final ModelPart left_leg;
	public final ModelPart left_calf;
	public final ModelPart right_leg;
	public final ModelPart right_calf;

	/**
	 * Follows the same parent-to-child chain that createBodyLayer builds, so each lookup must go
	 * through the part its child was added to. For example, sword is found under right_forearm,
	 * not under body, and renaming a part in one method but not the other breaks the lookup.
	 */
	public ModelSentryWarrior(ModelPart root) {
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
		this.sword = right_forearm.m_171324_("sword");
		this.down = root.m_171324_("down");
		this.left_leg = down.m_171324_("left_leg");
		this.left_calf = left_leg.m_171324_("left_calf");
		this.right_leg = down.m_171324_("right_leg");
		this.right_calf = right_leg.m_171324_("right_calf");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// up carries no boxes of its own and only offsets its children; its y of 11 is cancelled
		// by the head's -11, so the head pivot lands at root y 0.
		PartDefinition up = partdefinition.m_171599_("up", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 11.0F, 0.0F));

		// With its pivot at root y 0, the 8-high head box from -8 to 0 sits directly on top of the
		// body, which starts at y 0.
		PartDefinition head = up.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.m_171514_(51, 31).m_171488_(-1.5F, -6.25F, -4.25F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(25, 3).m_171488_(-1.5F, -5.75F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.25F))
		.m_171514_(25, 3).m_171488_(-1.5F, -4.75F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.25F))
		.m_171514_(52, 32).m_171488_(-1.0F, -2.5F, -4.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -11.0F, 0.0F));

		// Repeats the head's two 3x1x1 boxes at the same coordinates but with deformation -0.24
		// instead of -0.25, so this copy is 0.01 larger on each side. That lets it draw over the
		// head's copies with the texture at 0,3.
		head.m_171599_("eye_layer", CubeListBuilder.m_171558_().m_171514_(0, 3).m_171488_(-1.5F, -5.75F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.24F))
		.m_171514_(0, 3).m_171488_(-1.5F, -4.75F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.24F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The body has a zero pose under up, so its pivot is root y 11. The main box from -11 to
		// -2 covers root y 0 to 9, and the lower box from -2 to 1 covers 9 to 12, where the leg
		// pivots sit.
		PartDefinition body = up.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-4.5F, -11.0F, -3.0F, 9.0F, 9.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 31).m_171488_(-4.0F, -2.0F, -2.0F, 8.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// core and cog share the x/y pose (-0.0065, -6.4991) and differ only in z (-2.0082 versus
		// 4.3918), so they line up through the body on one axis.
		body.m_171599_("core", CubeListBuilder.m_171558_().m_171514_(51, 31).m_171488_(-1.4935F, -1.5009F, -1.2418F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.05F))
		.m_171514_(31, 17).m_171488_(-2.4935F, -2.5009F, -2.6468F, 5.0F, 5.0F, 3.0F, new CubeDeformation(-1.45F)), PartPose.m_171419_(-0.0065F, -6.4991F, -2.0082F));

		body.m_171599_("core_layer", CubeListBuilder.m_171558_().m_171514_(31, 25).m_171488_(-2.5F, -4.0F, -0.356F, 5.0F, 5.0F, 3.0F, new CubeDeformation(-1.45F)), PartPose.m_171419_(0.0F, -5.0F, -4.3F));

		PartDefinition cog = body.m_171599_("cog", CubeListBuilder.m_171558_().m_171514_(49, 21).m_171488_(-0.5F, -0.5F, -1.75F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(51, 31).m_171488_(-1.4935F, -1.5088F, -1.0955F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.025F))
		.m_171514_(52, 32).m_171488_(-0.9935F, -1.0088F, -1.0955F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(47, 31).m_171488_(-2.9935F, -1.0088F, -1.5955F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171419_(-0.0065F, -6.4991F, 4.3918F));

		// The three extra bars turn by -2.3562, -1.5708 and -0.7854 radians (-135, -90 and -45
		// degrees). Together with the unrotated 6x2x2 bar in the cog's own list, they give four
		// bars spaced 45 degrees apart around the same centre.
		cog.m_171599_("tooth_4_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -2.3562F));

		cog.m_171599_("tooth_3_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -1.5708F));

		cog.m_171599_("tooth_2_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -0.7854F));

		// Pivots at body (5.5, -9), which is root y 2 near the top of the body box, with a slight
		// 0.0873 radian tilt on the last rotation value.
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171488_(-1.0F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(50, 11).m_171488_(-0.5F, 2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.5F, -9.0F, 0.0F, 0.0F, 0.0F, -0.0873F));

		left_arm.m_171599_("left_forearm", CubeListBuilder.m_171558_().m_171514_(33, 8).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 5.0F, 0.0F, -0.2182F, 0.0F, 0.0F));

		// Mirrors left_arm: same texture origins and box sizes, x pose and tilt negated, and each
		// box wrapped in m_171480_() and m_171555_(false) calls that the left side lacks.
		PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171480_().m_171488_(-2.0F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(50, 11).m_171480_().m_171488_(-1.5F, 2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.5F, -9.0F, 0.0F, 0.0F, 0.0F, 0.0873F));

		PartDefinition right_forearm = right_arm.m_171599_("right_forearm", CubeListBuilder.m_171558_().m_171514_(33, 8).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.5F, 5.0F, 0.0F, -0.2182F, 0.0F, 0.0F));

		// The two blade boxes have zero width in x, so they render as flat planes hanging below
		// the 3x1x3 guard.
		right_forearm.m_171599_("sword", CubeListBuilder.m_171558_().m_171514_(51, 31).m_171488_(-1.0F, 0.0F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 22).m_171488_(0.5F, 1.0F, 0.0F, 0.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 22).m_171488_(0.5F, 1.0F, -1.0F, 0.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.5F, 5.0F, 0.0F));

		// down is positioned independently of up; its y of 24 plus the legs' -12 puts the leg
		// pivots at root y 12, the bottom of the body's lower box.
		PartDefinition down = partdefinition.m_171599_("down", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// The leg box runs from -1 to 7 in y, and the calf pivot at 6 overlaps its last unit, so
		// the calf reaches root y 24.
		PartDefinition left_leg = down.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(50, 10).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.0F, -12.0F, 0.0F));

		left_leg.m_171599_("left_calf", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		PartDefinition right_leg = down.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(50, 10).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-2.0F, -12.0F, 0.0F));

		right_leg.m_171599_("right_calf", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		// 64 by 64 is the texture size the UV origins are laid out in; every texture origin used
		// above is below 64.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	// Turns the head toward the look direction, converting degrees to radians
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Both angles arrive in degrees and are divided by degrees per radian. A 90 degree yaw
		// becomes 90 / 57.295776 ≈ 1.5708 and goes into f_104204_, while pitch goes into
		// f_104203_.
		head.f_104204_ = netHeadYaw / 57.295776f;
		head.f_104203_ = headPitch / 57.295776f;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Every other part hangs under up or down, so drawing these two roots with the same light,
		// overlay and colour covers the whole model.
		up.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		down.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
