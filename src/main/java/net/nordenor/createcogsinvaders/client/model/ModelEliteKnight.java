/*
 * Builds and poses a client-side entity model made of two part trees: an upper one with head,
 * body, a front core, a back cog and two arms (the right one ending in a saw), and a lower one
 * with two legs. createBodyLayer describes every part on a 64 by 64 texture. The constructor then
 * picks the named parts out of the root it receives, using the same name strings and the same
 * parent chain. The first override passes the render arguments to up and down only. The second
 * override sets only the head from the look angles.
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

public class ModelEliteKnight<T extends Entity> extends EntityModel<T> {
	/**
	 * Key made of the namespace create_cogs_invaders, the path model_elite_knight and the layer
	 * name main.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("create_cogs_invaders", "model_elite_knight"), "main");
	/**
	 * up and down are the only direct children of root; every later field is a descendant of one
	 * of them, so its placement is relative to its parent.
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
	public final ModelPart saw;
	public final ModelPart down;
	public final ModelPart left_leg;
	public final ModelPart left_calf;
	public final ModelPart right_leg;
	public final ModelPart right_calf;

	/**
	 * Each child is fetched from a field assigned just above it, so the order is fixed: a parent
	 * has to be assigned before its children are looked up. Helper parts such as tooth4_r1,
	 * tooth_2_r1 and saw2_r1 get no field and are reached only through their parents.
	 */
	public ModelEliteKnight(ModelPart root) {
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
		this.saw = right_forearm.m_171324_("saw");
		this.down = root.m_171324_("down");
		this.left_leg = down.m_171324_("left_leg");
		this.left_calf = left_leg.m_171324_("left_calf");
		this.right_leg = down.m_171324_("right_leg");
		this.right_calf = right_leg.m_171324_("right_calf");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// up sits at y 11 and head is offset by -11, so the head pivot ends at 11 + (-11) = 0,
		// while body, with a zero offset, stays at y 11.
		PartDefinition up = partdefinition.m_171599_("up", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 11.0F, 0.0F));

		// The main head block is the 8 by 8 by 8 cube from -4 to 4; the other cubes are small
		// pieces on its front face at z -4.25 and beyond, some shrunk by a negative deformation.
		PartDefinition head = up.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(3, 1).m_171488_(-0.4F, -8.95F, -4.25F, 1.0F, 3.0F, 8.0F, new CubeDeformation(-0.05F))
		.m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.m_171514_(48, 5).m_171488_(-1.5F, -6.25F, -4.25F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(25, 3).m_171488_(-1.5F, -5.75F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.25F))
		.m_171514_(25, 3).m_171488_(-1.5F, -4.75F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.25F))
		.m_171514_(57, 5).m_171488_(-1.0F, -2.5F, -4.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -11.0F, 0.0F));

		// Repeats the two 3 by 1 by 1 bars of head at the same coordinates but with -0.24 instead
		// of -0.25 and texture origin 0,3, so it sits a hair outside them; as a child with zero
		// offset it turns with head.
		head.m_171599_("eye_layer", CubeListBuilder.m_171558_().m_171514_(0, 3).m_171488_(-1.5F, -5.75F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.24F))
		.m_171514_(0, 3).m_171488_(-1.5F, -4.75F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.24F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition body = up.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-4.5F, -11.0F, -3.0F, 9.0F, 9.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 31).m_171488_(-4.0F, -2.0F, -2.0F, 8.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The fractional offset is matched by fractional cube corners, so the cubes still center
		// on the pivot; the front core sits at z -2.1082 and the cog at z 4.3918.
		PartDefinition core = body.m_171599_("core", CubeListBuilder.m_171558_().m_171514_(51, 31).m_171488_(-1.4935F, -1.5009F, -1.2418F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.05F))
		.m_171514_(31, 17).m_171488_(-2.4935F, -2.5009F, -2.6468F, 5.0F, 5.0F, 3.0F, new CubeDeformation(-1.45F))
		.m_171514_(49, 33).m_171488_(-2.4935F, -0.5009F, -1.1418F, 5.0F, 1.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171419_(-0.0065F, -6.4991F, -2.1082F));

		// The three tooth parts copy the third core cube and differ only in the last pose value,
		// 2.3562, 1.5708 and 0.7854 (3π/4, π/2, π/4). Their offset is the center of that cube: x
		// from -2.4935 to 2.5065 gives 0.0065, y from -0.5009 to 0.4991 gives -0.0009, and z from
		// -1.1418 to -0.1418 gives -0.6418.
		core.m_171599_("tooth4_r1", CubeListBuilder.m_171558_().m_171514_(49, 33).m_171488_(-2.5F, -0.5F, -0.5F, 5.0F, 1.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171423_(0.0065F, -0.0009F, -0.6418F, 0.0F, 0.0F, 2.3562F));

		core.m_171599_("tooth3_r1", CubeListBuilder.m_171558_().m_171514_(49, 33).m_171488_(-2.5F, -0.5F, -0.5F, 5.0F, 1.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171423_(0.0065F, -0.0009F, -0.6418F, 0.0F, 0.0F, 1.5708F));

		core.m_171599_("tooth2_r1", CubeListBuilder.m_171558_().m_171514_(49, 33).m_171488_(-2.5F, -0.5F, -0.5F, 5.0F, 1.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171423_(0.0065F, -0.0009F, -0.6418F, 0.0F, 0.0F, 0.7854F));

		// Same 5 by 5 by 3 size and -1.45 deformation as the second core cube, but with texture
		// origin 31,25 instead of 31,17.
		body.m_171599_("core_layer", CubeListBuilder.m_171558_().m_171514_(31, 25).m_171488_(-2.5F, -4.0F, -0.356F, 5.0F, 5.0F, 3.0F, new CubeDeformation(-1.45F)), PartPose.m_171419_(0.0F, -5.0F, -4.4F));

		PartDefinition cog = body.m_171599_("cog", CubeListBuilder.m_171558_().m_171514_(49, 21).m_171488_(-0.5F, -0.5F, -1.75F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(51, 31).m_171488_(-1.4935F, -1.5088F, -1.0955F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.025F))
		.m_171514_(52, 32).m_171488_(-0.9935F, -1.0088F, -1.0955F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(47, 31).m_171488_(-2.9935F, -1.0088F, -1.5955F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171419_(-0.0065F, -6.4991F, 4.3918F));

		// Same centering as the core teeth, checked on the fourth cog cube: its z runs from
		// -1.5955 to 0.4045, centered at -0.5955, and the pose z -1.0955 plus the tooth's own -0.5
		// to 1.5 range gives the same center. The pose values here are negative: -2.3562, -1.5708,
		// -0.7854.
		cog.m_171599_("tooth_4_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -2.3562F));

		cog.m_171599_("tooth_3_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -1.5708F));

		cog.m_171599_("tooth_2_r1", CubeListBuilder.m_171558_().m_171514_(47, 31).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -0.7854F));

		// The left arm pivot is at x 5.5 with a last pose value of -0.0873; the right arm below
		// uses x -5.5 and +0.0873.
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171488_(-1.0F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(50, 11).m_171488_(-0.5F, 2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.5F, -9.0F, 0.0F, 0.0F, 0.0F, -0.0873F));

		left_arm.m_171599_("left_forearm", CubeListBuilder.m_171558_().m_171514_(33, 8).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 5.0F, 0.0F, -0.2182F, 0.0F, 0.0F));

		// The right cubes are shifted one unit the other way from the left ones: the upper arm
		// spans x -2 to 1, where the left spans -1 to 2.
		PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171480_().m_171488_(-2.0F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(50, 11).m_171480_().m_171488_(-1.5F, 2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.5F, -9.0F, 0.0F, 0.0F, 0.0F, 0.0873F));

		// The forearm cube spans y 0 to 5; the two extra cubes stack below it at y 5 to 6 and 6 to
		// 10, ahead of the saw pivot at 9.5.
		PartDefinition right_forearm = right_arm.m_171599_("right_forearm", CubeListBuilder.m_171558_().m_171514_(33, 8).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(6, 8).m_171488_(-1.5F, 5.0F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(52, 2).m_171488_(-0.5F, 6.0F, -1.5F, 1.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, 5.0F, 0.0F, -0.2182F, 0.0F, 0.0F));

		// The saw cube is 0 units wide in x, a flat 6 by 6 square; saw2_r1 copies it with -0.01
		// deformation and 0.7854 in the first pose value instead of the last.
		PartDefinition saw = right_forearm.m_171599_("saw", CubeListBuilder.m_171558_().m_171514_(52, 30).m_171488_(0.0F, -3.0F, -3.0F, 0.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 9.5F, 0.0F));

		saw.m_171599_("saw2_r1", CubeListBuilder.m_171558_().m_171514_(52, 30).m_171488_(0.0F, -3.0F, -3.0F, 0.0F, 6.0F, 6.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.7854F, 0.0F, 0.0F));

		// down sits at y 24 and each leg at -12, putting the hips at 24 - 12 = 12, one unit below
		// up at 11.
		PartDefinition down = partdefinition.m_171599_("down", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// The leg cube runs from y -1 to 7, and the calf pivot at 6 overlaps its lower end.
		PartDefinition left_leg = down.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(50, 10).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.0F, -12.0F, 0.0F));

		left_leg.m_171599_("left_calf", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		PartDefinition right_leg = down.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(50, 10).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-2.0F, -12.0F, 0.0F));

		right_leg.m_171599_("right_calf", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

		// Every texture origin used above, up to 57,5 and 52,32, lies within this 64 by 64 size.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Only the two roots are passed the render arguments; every other part is reached through
	 * them.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		up.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		down.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Only the head is changed here: limbSwing, limbSwingAmount and ageInTicks are unused, so the
	 * arms, legs, saw and cog keep the poses from createBodyLayer. For example, netHeadYaw 45
	 * divided by 57.2958 gives about 0.785.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Head follows look direction; degrees to radians
		this.head.f_104204_ = netHeadYaw / (180F / (float) Math.PI);
		this.head.f_104203_ = headPitch / (180F / (float) Math.PI);
	}
}
