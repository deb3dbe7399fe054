/*
 * Builds and drives a blocky entity model of a tracked miner with a head, a cog-backed body and
 * two arms, the right one ending in a drill, on two tracks. createBodyLayer describes the whole
 * part tree, with cube sizes and texture offsets on a 64 by 64 grid. The constructor takes the
 * baked root and keeps a handle on each named group by walking the same names and nesting. The
 * per-frame setup only turns the head from the look angles. Rendering draws the single top part,
 * which carries every child with it.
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

public class ModelSteamMiner<T extends Entity> extends EntityModel<T> {
	/**
	 * Names this layer by the namespace "create_cogs_invaders", the path "model_steam_miner" and
	 * the layer "main". The root given to the constructor has to be built from createBodyLayer
	 * under this key so that it holds the parts the constructor asks for.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("create_cogs_invaders", "model_steam_miner"), "main");
	public final ModelPart steamminer;
	/**
	 * up and down are empty groups at the origin of steamminer. Every upper part hangs under up
	 * and both tracks under down, so a pose set on either moves that whole half.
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
	public final ModelPart left_track;
	public final ModelPart right_track;

	/**
	 * Fetches each part by the name createBodyLayer gave it, always from the parent it was added
	 * under, so a renamed or moved part must change in both places. The rotated helper parts such
	 * as tooth_2_r1 or cube_r1 get no field and only move with their parents.
	 */
	public ModelSteamMiner(ModelPart root) {
		this.steamminer = root.m_171324_("steamminer");
		this.up = this.steamminer.m_171324_("up");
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
		this.drill = this.right_forearm.m_171324_("drill");
		this.down = this.steamminer.m_171324_("down");
		this.left_track = this.down.m_171324_("left_track");
		this.right_track = this.down.m_171324_("right_track");
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Dividing by 180/π turns the degree inputs into radians: a netHeadYaw of 90 gives 90 /
		// 57.2958 ≈ 1.5708. Only head is set here, and eye_layer, its child, follows it.
		this.head.f_104204_ = netHeadYaw / (180F / (float) Math.PI);
		this.head.f_104203_ = headPitch / (180F / (float) Math.PI);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Every other part is nested under steamminer, so this one call draws the whole model with
		// the given light, overlay and colour.
		steamminer.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Child offsets add onto this one through up: head's pivot lands at 17 + 0 - 16 = 1 on
		// this axis and body's at 17 - 6 = 11.
		PartDefinition steamminer = partdefinition.m_171599_("steamminer", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 17.0F, 0.0F));

		PartDefinition up = steamminer.m_171599_("up", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The two 1×2×2 side pieces sit as mirror images, spanning x 3.75..4.75 and -4.75..-3.75,
		// and share texture offset 35,15.
		PartDefinition head = up.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 21).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
				.m_171514_(35, 15).m_171488_(3.75F, -3.9F, -1.1F, 1.0F, 2.0F, 2.0F, new CubeDeformation(-0.2F))
				.m_171514_(35, 15).m_171480_().m_171488_(-4.75F, -3.9F, -1.1F, 1.0F, 2.0F, 2.0F, new CubeDeformation(-0.2F)).m_171555_(false)
				.m_171514_(22, 41).m_171488_(-1.5F, -6.75F, -4.2F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(25, 23).m_171488_(-1.0F, -6.75F, -4.5F, 2.0F, 3.0F, 1.0F, new CubeDeformation(-0.2F))
				.m_171514_(37, 25).m_171488_(-4.5F, -3.0F, -4.5F, 9.0F, 3.0F, 4.0F, new CubeDeformation(-0.09F))
		, PartPose.m_171419_(0.0F, -16.0F, 0.0F));

		// The offset -4.5, -0.25 places this cube exactly on the head's 2×3×1 front piece (x
		// -1..1, y -6.75..-3.75, z -4.5..-3.5). Its -0.18 against that piece's -0.2 leaves it 0.02
		// further out on each face.
		head.m_171599_("eye_layer", CubeListBuilder.m_171558_().m_171514_(1, 23).m_171488_(-1.0F, -2.25F, -4.25F, 2.0F, 3.0F, 1.0F, new CubeDeformation(-0.18F)), PartPose.m_171419_(0.0F, -4.5F, -0.25F));

		// The 9×4×5 block starts at y 2.0009, exactly where the 13×12×9 block ends (-9.9991 + 12).
		PartDefinition body = up.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-6.5065F, -9.9991F, -4.3582F, 13.0F, 12.0F, 9.0F, new CubeDeformation(0.0F))
				.m_171514_(36, 23).m_171488_(-4.5065F, 2.0009F, -2.3582F, 9.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
		, PartPose.m_171419_(0.0F, -6.0F, 0.0F));

		// After the -3.5082 offset, the 3×3×1 cube spans z -4.75 to -3.75, so it stands out of the
		// body's front face at -4.3582.
		body.m_171599_("core", CubeListBuilder.m_171558_().m_171514_(48, 23).m_171488_(-1.4935F, -1.5009F, -1.2418F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.05F))
				.m_171514_(0, 38).m_171488_(-2.4935F, -2.5009F, -2.6468F, 5.0F, 5.0F, 3.0F, new CubeDeformation(-1.45F))
		, PartPose.m_171419_(-0.0065F, -3.9991F, -3.5082F));

		// A deformation of -1.45 pulls each face in by 1.45. The 5×5×3 cube therefore shrinks to
		// about 2.1×2.1×0.1, a thin plate. The 5×5×3 cube of "core" above uses the same value.
		body.m_171599_("core_layer", CubeListBuilder.m_171558_().m_171514_(0, 46).m_171488_(-2.5F, -4.0F, 0.144F, 5.0F, 5.0F, 3.0F, new CubeDeformation(-1.45F))
		, PartPose.m_171419_(0.0F, -2.5F, -6.3F));

		// The offset z 6.1418 puts the 4×4×1 plate at about 5.05 to 6.05, behind the body's rear
		// face at -4.3582 + 9 = 4.6418.
		PartDefinition cog = body.m_171599_("cog", CubeListBuilder.m_171558_().m_171514_(4, 58).m_171480_().m_171488_(-0.5F, -0.5F, -1.75F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.025F)).m_171555_(false)
				.m_171514_(41, 25).m_171488_(-1.9935F, -2.0088F, -1.0955F, 4.0F, 4.0F, 1.0F, new CubeDeformation(-0.025F))
				.m_171514_(45, 26).m_171488_(-1.9935F, -2.0088F, -1.5955F, 4.0F, 4.0F, 2.0F, new CubeDeformation(-0.4F))
				.m_171514_(40, 27).m_171488_(-3.4935F, -1.0088F, -1.5955F, 7.0F, 2.0F, 2.0F, new CubeDeformation(-0.45F))
		, PartPose.m_171419_(-0.0065F, -3.9991F, 6.1418F));

		// These three copies, turned about the depth axis by -3π/4, -π/2 and -π/4, join the
		// unrotated 7×2×2 bar to give four bars 45° apart. Each pivot is that bar's centre
		// (0.0065, -0.0088), and each box covers the same depth, -1.0955 - 0.5 = -1.5955 to
		// 0.4045.
		cog.m_171599_("tooth_4_r1", CubeListBuilder.m_171558_().m_171514_(40, 27).m_171488_(-3.5F, -1.0F, -0.5F, 7.0F, 2.0F, 2.0F, new CubeDeformation(-0.45F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -2.3562F));

		cog.m_171599_("tooth_3_r1", CubeListBuilder.m_171558_().m_171514_(40, 27).m_171488_(-3.5F, -1.0F, -0.5F, 7.0F, 2.0F, 2.0F, new CubeDeformation(-0.45F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -1.5708F));

		cog.m_171599_("tooth_2_r1", CubeListBuilder.m_171558_().m_171514_(40, 27).m_171488_(-3.5F, -1.0F, -0.5F, 7.0F, 2.0F, 2.0F, new CubeDeformation(-0.45F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -0.7854F));

		// The arms hang at x ±7.4935 and tilt by 0.0873 rad, about 5°, with opposite signs. The
		// right arm's boxes mirror these: -1..3 here against -3..1 there.
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(45, 13).m_171488_(-1.0F, -2.0F, -2.5F, 4.0F, 5.0F, 5.0F, new CubeDeformation(0.0F))
				.m_171514_(20, 37).m_171488_(-0.5F, 3.0F, -1.5F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
		, PartPose.m_171423_(7.4935F, -7.4991F, 0.1418F, 0.0F, 0.0F, -0.0873F));

		// Both forearms pivot 8.0038 below their arm and bend by -0.2182 rad, about 12.5°, on the
		// first axis.
		left_arm.m_171599_("left_forearm", CubeListBuilder.m_171558_().m_171514_(44, 0).m_171488_(-2.5807F, 0.0F, -2.5F, 5.0F, 8.0F, 5.0F, new CubeDeformation(0.0F))
		, PartPose.m_171423_(1.0872F, 8.0038F, 0.0F, -0.2182F, 0.0F, 0.0F));

		PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(45, 13).m_171480_().m_171488_(-3.0F, -2.0F, -2.5F, 4.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(20, 37).m_171480_().m_171488_(-2.5F, 3.0F, -1.5F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
		, PartPose.m_171423_(-7.4935F, -7.4991F, 0.1418F, 0.0F, 0.0F, 0.0873F));

		// Instead of one 5×8×5 block, the right forearm uses a 5×5×5 and a 5×1×5 piece from offset
		// 44,0. Its box ends at y 6, where the drill begins (5.9953 + 0.0047).
		PartDefinition right_forearm = right_arm.m_171599_("right_forearm", CubeListBuilder.m_171558_().m_171514_(44, 0).m_171480_().m_171488_(-2.4193F, 0.0F, -2.5F, 5.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(44, 0).m_171480_().m_171488_(-2.4193F, 5.0F, -2.5F, 5.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false)
		, PartPose.m_171423_(-1.0872F, 8.0038F, 0.0F, -0.2182F, 0.0F, 0.0F));

		// The x offset 0.0807 equals the centre of the forearm box (-2.4193 + 2.5), so the drill
		// sits centred under it. A 1×1×1 tip at y 5.1 ends the stack of shrinking 3, 2 and 1 wide
		// pieces.
		PartDefinition drill = right_forearm.m_171599_("drill", CubeListBuilder.m_171558_().m_171514_(20, 38).m_171488_(-0.5F, 0.0047F, -2.5082F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
				.m_171514_(40, 23).m_171488_(-2.5F, 0.5047F, -2.5F, 5.0F, 2.0F, 5.0F, new CubeDeformation(-0.5F))
				.m_171514_(49, 24).m_171488_(-1.05F, 0.9F, -2.85F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.15F))
				.m_171514_(49, 24).m_171488_(-1.05F, 0.9F, 1.85F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.15F))
				.m_171514_(0, 56).m_171488_(-1.5F, 2.0F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 56).m_171488_(-1.5F, 2.35F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(-0.3F))
				.m_171514_(2, 57).m_171488_(-1.0F, 3.2F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(-0.1F))
				.m_171514_(4, 58).m_171488_(-0.5F, 5.1F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.1F))
		, PartPose.m_171419_(0.0807F, 5.9953F, 0.0082F));

		// A quarter turn (π/2) about the second axis makes these two plates, on texture 49,24 like
		// the pair at z -2.85 and 1.85, face the other two sides.
		drill.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(49, 24).m_171488_(-0.9693F, -2.0047F, -0.0582F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.15F)), PartPose.m_171423_(-2.8307F, 2.9047F, -0.0418F, 0.0F, 1.5708F, 0.0F));

		drill.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(49, 24).m_171488_(-0.9693F, -2.0047F, -0.0582F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.15F)), PartPose.m_171423_(1.9193F, 2.9047F, -0.0418F, 0.0F, 1.5708F, 0.0F));

		// Like the cog teeth, these copies at -3π/4, -π/2 and -π/4 join the unrotated 1×1×5 bar as
		// four bars 45° apart. Their pivot height 0.5 puts each box at 0.0047..1.0047, the bar's
		// own span.
		drill.m_171599_("tooth4_r1", CubeListBuilder.m_171558_().m_171514_(20, 38).m_171488_(-0.5F, -0.4953F, -2.5082F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.5F, 0.0F, 0.0F, -2.3562F, 0.0F));

		drill.m_171599_("tooth3_r1", CubeListBuilder.m_171558_().m_171514_(20, 38).m_171488_(-0.5F, -0.4953F, -2.5082F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.5F, 0.0F, 0.0F, -1.5708F, 0.0F));

		drill.m_171599_("tooth2_r1", CubeListBuilder.m_171558_().m_171514_(20, 38).m_171488_(-0.5F, -0.4953F, -2.5082F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.5F, 0.0F, 0.0F, -0.7854F, 0.0F));

		PartDefinition down = steamminer.m_171599_("down", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// With the offsets ±2, the tracks span x 0.5..6.5 and -6.5..-0.5, leaving a one-unit gap
		// around the centre. Their treads bottom out at 17 - 5 + 12 = 24 on the vertical axis.
		down.m_171599_("left_track", CubeListBuilder.m_171558_().m_171514_(32, 32).m_171488_(-1.5F, 5.0F, -5.0F, 6.0F, 6.0F, 10.0F, new CubeDeformation(0.0F))
				.m_171514_(36, 48).m_171488_(-1.0F, 11.0F, -4.5F, 5.0F, 1.0F, 9.0F, new CubeDeformation(0.0F))
		, PartPose.m_171419_(2.0F, -5.0F, 0.0F));

		down.m_171599_("right_track", CubeListBuilder.m_171558_().m_171514_(32, 32).m_171480_().m_171488_(-4.5F, 5.0F, -5.0F, 6.0F, 6.0F, 10.0F, new CubeDeformation(0.0F)).m_171555_(false)
				.m_171514_(36, 48).m_171480_().m_171488_(-4.0F, 11.0F, -4.5F, 5.0F, 1.0F, 9.0F, new CubeDeformation(0.0F)).m_171555_(false)
		, PartPose.m_171419_(-2.0F, -5.0F, 0.0F));

		// Every texture offset above refers to this 64 by 64 grid, so the model's texture must
		// follow the same layout.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

}
