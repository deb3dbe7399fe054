/*
 * Builds a nested tree of named parts for a drone model and drives it from view angles.
 * createBodyLayer declares every part under a single "drone" part, and the constructor looks each
 * stored part up again by the same name strings, so a renamed or moved part must be changed in
 * both places. m_6973_ writes the yaw and pitch into two fields of the drone part only. m_7695_
 * draws only the drone part, so every other part reaches the screen as its descendant.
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

public class ModelExplorerDrone<T extends Entity> extends EntityModel<T> {
    /**
     * Built from the "create_cogs_invaders" namespace, the "model_explorer_drone" path and the
     * "main" layer name.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("create_cogs_invaders", "model_explorer_drone"), "main");

    /**
     * Only these thirteen parts are kept; the blades, bulb, coil and tooth children built in
     * createBodyLayer have no field and can only be reached through their parents.
     */
    public final ModelPart drone;
    public final ModelPart propeller;
    public final ModelPart fan;
    public final ModelPart body;
    public final ModelPart core;
    public final ModelPart core_layer;
    public final ModelPart eye_layer;
    public final ModelPart left_bulb;
    public final ModelPart right_bulb;
    public final ModelPart gun;
    public final ModelPart coil;
    public final ModelPart cannon;
    public final ModelPart cog;
	/**
	 * Every lookup walks the same parent chain that createBodyLayer declares, for example fan
	 * through drone and then propeller, so the parent used here must match the nesting there.
	 */
	public ModelExplorerDrone(ModelPart root) {
		this.drone = root.m_171324_("drone");
		this.propeller = drone.m_171324_("propeller");
		this.fan = propeller.m_171324_("fan");
		this.body = drone.m_171324_("body");
		this.core = body.m_171324_("core");
		this.core_layer = body.m_171324_("core_layer");
		this.eye_layer = body.m_171324_("eye_layer");
		this.left_bulb = drone.m_171324_("left_bulb");
		this.right_bulb = drone.m_171324_("right_bulb");
		this.gun = drone.m_171324_("gun");
		this.coil = gun.m_171324_("coil");
		this.cannon = gun.m_171324_("cannon");
		this.cog = drone.m_171324_("cog");
	}

	/**
	 * Each child's PartPose offset is relative to its parent, so moving a parent carries its whole
	 * subtree with it.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The drone part holds no boxes of its own; it serves as the pivot at y 17.6 for
		// everything else.
		PartDefinition drone = partdefinition.m_171599_("drone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 17.6F, 0.0F));

		// The propeller sits 10.05 above the drone pivot, so the fan and blades beneath it are
		// placed relative to that raised point.
		PartDefinition propeller = drone.m_171599_("propeller", CubeListBuilder.m_171558_().m_171514_(37, 0).m_171488_(-1.0F, 1.0F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -10.05F, 0.0F));

		PartDefinition fan = propeller.m_171599_("fan", CubeListBuilder.m_171558_().m_171514_(39, 1).m_171488_(-0.5F, -0.9F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(12, 6).m_171488_(-1.0F, -0.5F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The four blades are flat boxes with zero height; two are turned about the vertical axis
		// by plus or minus 1.5708 (a quarter turn) and two are not, and each is tilted by 0.0873,
		// which gives the cross shape around the fan.
		fan.m_171599_("blade_4_r1", CubeListBuilder.m_171558_().m_171514_(31, 15).m_171488_(-1.5F, 0.0F, -1.25F, 8.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.25F, 0.0F, -2.5F, 0.0F, 1.5708F, 0.0873F));

		fan.m_171599_("blade_3_r1", CubeListBuilder.m_171558_().m_171514_(31, 15).m_171488_(-1.5F, 0.0F, -0.75F, 8.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.25F, 0.0F, 2.5F, 0.0F, -1.5708F, -0.0873F));

		fan.m_171599_("blade_2_r1", CubeListBuilder.m_171558_().m_171514_(31, 17).m_171488_(-1.5F, 0.0F, -0.75F, 8.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.5F, 0.0F, -0.25F, -0.0873F, 0.0F, 0.0F));

		fan.m_171599_("blade_1_r1", CubeListBuilder.m_171558_().m_171514_(31, 17).m_171488_(-6.5F, 0.0F, -0.75F, 8.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.5F, 0.0F, -0.25F, 0.0873F, 0.0F, 0.0F));

		// The boxes stack downward along y: the 8-high cube spans y -8 to 0, the 9 by 9 rim covers
		// 0 to 1, the 8 by 8 plate 1 to 2 and the small block 2 to 5.
		PartDefinition body = drone.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 16).m_171488_(-4.5F, 0.0F, -4.5F, 9.0F, 1.0F, 9.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 0).m_171488_(-4.0F, 1.0F, -4.0F, 8.0F, 1.0F, 8.0F, new CubeDeformation(0.0F))
				.m_171514_(38, 20).m_171488_(-2.0F, 2.0F, -1.0F, 4.0F, 3.0F, 2.0F, new CubeDeformation(0.01F))
				.m_171514_(8, 4).m_171488_(-1.5F, -6.1F, -4.25F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(1, 2).m_171488_(-1.0F, -5.6F, -4.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Core, core_layer and eye_layer are children of body, so posing body moves all three with
		// it.
		body.m_171599_("core", CubeListBuilder.m_171558_().m_171514_(8, 3).m_171488_(-1.5F, -9.4F, -4.25F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(33, 7).m_171488_(-2.5F, -10.9F, -4.859F, 5.0F, 5.0F, 2.0F, new CubeDeformation(-1.4F)), PartPose.m_171419_(0.0F, 7.35F, 0.0F));

		body.m_171599_("core_layer", CubeListBuilder.m_171558_().m_171514_(49, 7).m_171488_(-2.5F, -3.5F, -5.662F, 5.0F, 5.0F, 2.0F, new CubeDeformation(-1.4F)), PartPose.m_171419_(0.0F, -0.05F, 0.0F));

		body.m_171599_("eye_layer", CubeListBuilder.m_171558_().m_171514_(26, 2).m_171488_(-1.0F, -3.5F, -3.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.02F)), PartPose.m_171419_(0.0F, -2.1F, -1.0F));

		// The left bulb's box spans x -2.25 to -1.25 about a pivot at x 6, giving 3.75 to 4.75.
		PartDefinition left_bulb = drone.m_171599_("left_bulb", CubeListBuilder.m_171558_().m_171514_(8, 0).m_171488_(-2.25F, -2.0F, -2.0F, 1.0F, 4.0F, 4.0F, new CubeDeformation(-0.25F)), PartPose.m_171419_(6.0F, -3.5F, 0.0F));

		left_bulb.m_171599_("bulb_r1", CubeListBuilder.m_171558_().m_171514_(50, 0).m_171488_(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(-0.25F)), PartPose.m_171423_(-0.25F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		// Mirrors the left bulb: the box spans x 1.25 to 2.25 about a pivot at x -6, giving -4.75
		// to -3.75, and its child turns by +1.5708 where the left one turns by -1.5708.
		PartDefinition right_bulb = drone.m_171599_("right_bulb", CubeListBuilder.m_171558_().m_171514_(8, 0).m_171480_().m_171488_(1.25F, -2.0F, -2.0F, 1.0F, 4.0F, 4.0F, new CubeDeformation(-0.25F)).m_171555_(false), PartPose.m_171419_(-6.0F, -3.5F, 0.0F));

		right_bulb.m_171599_("bulb_r2", CubeListBuilder.m_171558_().m_171514_(50, 0).m_171480_().m_171488_(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(-0.25F)).m_171555_(false), PartPose.m_171423_(0.25F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

		// The gun is tilted by 0.0873 about x, and since coil and cannon are its children they
		// inherit that tilt.
		PartDefinition gun = drone.m_171599_("gun", CubeListBuilder.m_171558_().m_171514_(8, 0).m_171488_(-2.0F, -2.05F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 4.3F, 0.0F, 0.0873F, 0.0F, 0.0F));

		PartDefinition coil = gun.m_171599_("coil", CubeListBuilder.m_171558_().m_171514_(53, 21).m_171488_(-2.0F, -0.5F, 0.35F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -0.05F, -3.35F));

		// The three coil children turn about z by 2.3562, 1.5708 and 0.7854, steps of 45 degrees;
		// together with the unrotated base bar this gives four bars spread through a half turn.
		coil.m_171599_("coil_4_r1", CubeListBuilder.m_171558_().m_171514_(53, 21).m_171488_(-2.0F, -0.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.35F, 0.0F, 0.0F, 2.3562F));

		coil.m_171599_("coil_3_r1", CubeListBuilder.m_171558_().m_171514_(53, 21).m_171488_(-2.0F, -0.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.35F, 0.0F, 0.0F, 1.5708F));

		coil.m_171599_("coil_2_r1", CubeListBuilder.m_171558_().m_171514_(53, 21).m_171488_(-2.0F, -0.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.35F, 0.0F, 0.0F, 0.7854F));

		// The cannon's pivot x of 8 cancels its box offsets, for example -9.5 with width 3 becomes
		// -1.5 to 1.5, so the barrel is centred on the gun.
		gun.m_171599_("cannon", CubeListBuilder.m_171558_().m_171514_(33, 15).m_171488_(-9.5F, -6.5F, 6.0F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(34, 16).m_171488_(-9.0F, -6.0F, 5.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(58, 24).m_171488_(-8.5F, -5.5F, 3.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
				.m_171514_(50, 15).m_171488_(-8.5F, -6.0F, 1.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(-0.001F))
				.m_171514_(57, 16).m_171488_(-9.0F, -6.0F, 3.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.125F)), PartPose.m_171419_(8.0F, 4.95F, -10.0F));

		// Like the coil, the cog's two tooth bars are followed by three rotated children at 45
		// degree steps, here with negative angles, and all of them sit behind the body at z
		// 5.0963.
		PartDefinition cog = drone.m_171599_("cog", CubeListBuilder.m_171558_().m_171514_(58, 24).m_171488_(-0.5F, -0.45F, -1.75F, 1.0F, 1.0F, 2.0F, new CubeDeformation(-0.1F))
				.m_171514_(10, 24).m_171488_(-2.0F, -0.45F, -1.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171419_(0.0F, -3.6579F, 5.0963F));

		cog.m_171599_("tooth_4_r1", CubeListBuilder.m_171558_().m_171514_(10, 24).m_171488_(-2.0F, -0.5F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171423_(0.0F, 0.05F, -0.5F, 0.0F, 0.0F, -2.3562F));

		cog.m_171599_("tooth_3_r1", CubeListBuilder.m_171558_().m_171514_(10, 24).m_171488_(-2.0F, -0.5F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171423_(0.0F, 0.05F, -0.5F, 0.0F, 0.0F, -1.5708F));

		cog.m_171599_("tooth_2_r1", CubeListBuilder.m_171558_().m_171514_(10, 24).m_171488_(-2.0F, -0.5F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171423_(0.0F, 0.05F, -0.5F, 0.0F, 0.0F, -0.7854F));

		// All texture offsets used above stay below 64 in both directions.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// degrees to radians
		this.drone.f_104204_ = netHeadYaw / (180F / (float)Math.PI);
		// With a headPitch of 90 this stores 90 / 57.2958, about 1.5708; no clamping is applied,
		// so any angle passes straight through.
		this.drone.f_104203_ = headPitch / (180F / (float)Math.PI);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Only the drone part is passed the pose stack, vertex consumer, light, overlay and colour
		// values; its descendants are drawn through it.
		drone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
