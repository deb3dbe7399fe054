/*
 * Defines the mesh of a tracked, two-armed drilling mob and animates it each frame.
 * createBodyLayer builds the part tree, its boxes and its texture layout. The constructor then
 * fetches named parts from the baked tree, following the same parent chain. setupAnim first clears
 * every part back to its rest pose, then aims the head and layers the entity's keyframe animations
 * on top. renderToBuffer draws the whole tree from the driller part, so a part renamed in
 * createBodyLayer must also be renamed in the constructor's lookups.
 */
package net.nordenor.cci.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.cci.client.model.animations.MinersAnimations;
import net.nordenor.cci.entity.mob.MinerDrillerEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * The bound on T lets setupAnim read the animation-state fields that MinerDrillerEntity exposes.
 */
public class MinerDrillerModel <T extends MinerDrillerEntity> extends HierarchicalModel<T> {
	/**
	 * Top of the part tree; root() returns it, so pose resets and rendering both start here.
	 */
	private final ModelPart driller;
	private final ModelPart up;
	private final ModelPart head;
	private final ModelPart eyes_layer;
	private final ModelPart core_layer;
	private final ModelPart cog;
	private final ModelPart arm_l;
	private final ModelPart forearm_l;
	private final ModelPart drill_l;
	private final ModelPart arm_r;
	private final ModelPart forearm_r;
	private final ModelPart drill_r;
	private final ModelPart down;
	private final ModelPart track_l;
	private final ModelPart track_r;

	/**
	 * Each getChild call is made on that part's parent, so the lookups mirror the hierarchy in
	 * createBodyLayer; for example, drill_l is reached through up, arm_l and forearm_l.
	 */
	public MinerDrillerModel(ModelPart root) {
		this.driller = root.getChild("driller");
		this.up = this.driller.getChild("up");
		this.head = this.up.getChild("head");
		this.eyes_layer = this.head.getChild("eyes_layer");
		this.core_layer = this.up.getChild("core_layer");
		this.cog = this.up.getChild("cog");
		this.arm_l = this.up.getChild("arm_l");
		this.forearm_l = this.arm_l.getChild("forearm_l");
		this.drill_l = this.forearm_l.getChild("drill_l");
		this.arm_r = this.up.getChild("arm_r");
		this.forearm_r = this.arm_r.getChild("forearm_r");
		this.drill_r = this.forearm_r.getChild("drill_r");
		this.down = this.driller.getChild("down");
		this.track_l = this.down.getChild("track_l");
		this.track_r = this.down.getChild("track_r");
	}

	/**
	 * Box sizes and offsets are in model pixels, and each child's offset is relative to its
	 * parent's pivot; boxes attached to a part rotate with it when that part or any ancestor
	 * rotates.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// The empty builder makes driller a pivot-only group; its offset of 17 on Y sets the point
		// every other part is placed from.
		PartDefinition driller = partdefinition.addOrReplaceChild("driller", CubeListBuilder.create(), PartPose.offset(0.0F, 17.0F, 0.0F));

		// A CubeDeformation widens each face outward by its value, or pulls it inward when
		// negative, while the texture is still cut for the box's nominal size.
		PartDefinition up = driller.addOrReplaceChild("up", CubeListBuilder.create().texOffs(0, 16).addBox(-6.0065F, -12.9991F, -4.8582F, 12.0F, 11.0F, 10.0F, new CubeDeformation(0.0F))
				.texOffs(32, 12).addBox(-4.5F, -10.5F, -6.85F, 9.0F, 8.0F, 4.0F, new CubeDeformation(-2.5F))
				.texOffs(0, 37).addBox(-7.0F, -2.0F, -5.85F, 14.0F, 2.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -7.4F, -0.15F));

		// The head's offset is the pivot that the yaw and pitch set in setupAnim turn about; every
		// box below is placed relative to it.
		PartDefinition head = up.addOrReplaceChild("head", CubeListBuilder.create().texOffs(7, 5).addBox(-1.5F, -11.995F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
				.texOffs(1, 6).addBox(-1.0F, -12.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(0, 0).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
				.texOffs(46, 3).addBox(-1.5F, -5.8F, -4.2F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(1, 1).addBox(-1.0F, -5.8F, -4.5F, 2.0F, 3.0F, 1.0F, new CubeDeformation(-0.2F))
				.texOffs(3, 9).addBox(-3.0F, -9.0F, -3.0F, 6.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -13.0F, 0.15F));

		// Nesting the eyes under head makes them follow the head's look rotation.
		head.addOrReplaceChild("eyes_layer", CubeListBuilder.create().texOffs(2, 40).addBox(-1.0F, -1.55F, -1.25F, 2.0F, 3.0F, 1.0F, new CubeDeformation(-0.18F)), PartPose.offset(0.0F, -4.25F, -3.25F));

		// A depth of 0 makes this box a flat plane on the front of the body.
		up.addOrReplaceChild("core_layer", CubeListBuilder.create().texOffs(2, 44).addBox(-2.0F, -3.0F, -1.05F, 4.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -5.0F, -3.8F));

		// The cog itself carries one horizontal bar, 7 wide, which counts as the unrotated tooth.
		PartDefinition cog = up.addOrReplaceChild("cog", CubeListBuilder.create().texOffs(0, 18).addBox(-1.0F, -1.0443F, -2.3883F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.35F))
				.texOffs(28, 2).addBox(-1.9935F, -2.0088F, -1.0955F, 4.0F, 4.0F, 1.0F, new CubeDeformation(-0.025F))
				.texOffs(27, 1).addBox(-1.9935F, -2.0088F, -1.5955F, 4.0F, 4.0F, 2.0F, new CubeDeformation(-0.4F))
				.texOffs(24, 3).addBox(-3.4935F, -1.0088F, -1.5955F, 7.0F, 2.0F, 2.0F, new CubeDeformation(-0.45F)), PartPose.offset(-0.0065F, -6.4991F, 6.6418F));

		// Together with the cog's own bar at 0, the three children turned about Z by 2.3562,
		// 1.5708 and 0.7854 rad (135°, 90°, 45°) give four bars spaced 45° apart, forming eight
		// teeth around the hub.
		cog.addOrReplaceChild("tooth_4_r1", CubeListBuilder.create().texOffs(24, 3).addBox(-3.5F, -1.0F, -0.5F, 7.0F, 2.0F, 2.0F, new CubeDeformation(-0.45F)), PartPose.offsetAndRotation(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, 2.3562F));

		cog.addOrReplaceChild("tooth_3_r1", CubeListBuilder.create().texOffs(24, 3).addBox(-3.5F, -1.0F, -0.5F, 7.0F, 2.0F, 2.0F, new CubeDeformation(-0.45F)), PartPose.offsetAndRotation(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, 1.5708F));

		cog.addOrReplaceChild("tooth_2_r1", CubeListBuilder.create().texOffs(24, 3).addBox(-3.5F, -1.0F, -0.5F, 7.0F, 2.0F, 2.0F, new CubeDeformation(-0.45F)), PartPose.offsetAndRotation(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, 0.7854F));

		// The Z roll of -0.2182 rad (about -12.5°) tilts the left arm outward; arm_r uses +0.2182
		// with X negated to mirror it.
		PartDefinition arm_l = up.addOrReplaceChild("arm_l", CubeListBuilder.create().texOffs(40, 39).addBox(-0.2479F, -2.2826F, -2.5F, 3.0F, 5.0F, 5.0F, new CubeDeformation(0.25F))
				.texOffs(44, 1).addBox(-0.2555F, 2.9542F, -1.5F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(6.4935F, -10.2491F, 0.1418F, 0.0F, 0.0F, -0.2182F));

		// The pitch of -0.8727 rad (about -50°) bends the forearm forward at the elbow pivot.
		PartDefinition forearm_l = arm_l.addOrReplaceChild("forearm_l", CubeListBuilder.create().texOffs(44, 26).addBox(-2.5883F, -1.6886F, -2.4386F, 5.0F, 8.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.3393F, 9.7212F, 0.0F, -0.8727F, 0.0F, 0.0F));

		// drill_l holds no boxes of its own; it is a pivot group, so rotating it spins the tip,
		// base and teeth together.
		PartDefinition drill_l = forearm_l.addOrReplaceChild("drill_l", CubeListBuilder.create(), PartPose.offset(-0.0307F, 6.2453F, 0.0082F));

		// Four stacked boxes, 1, 2, 3 and 4 wide, make a stepped tapering bit, turned a quarter
		// turn about Y.
		drill_l.addOrReplaceChild("drill4_r1", CubeListBuilder.create().texOffs(46, 57).addBox(-0.5614F, 0.2746F, 0.0806F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.125F))
				.texOffs(45, 59).addBox(-1.0614F, -1.7253F, -0.4194F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(37, 57).addBox(-1.5614F, -3.2254F, -0.9194F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
				.texOffs(35, 56).addBox(-2.0614F, -4.7254F, -1.4194F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.55F, 7.75F, 0.0F, 0.0F, 1.5708F, 0.0F));

		drill_l.addOrReplaceChild("base_r1", CubeListBuilder.create().texOffs(3, 3).addBox(-2.4921F, -0.9753F, -2.5112F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0307F, 2.5047F, 0.0418F, 0.0F, 1.5708F, 0.0F));

		// The four teeth share one box and differ only in their Y rotation: -2.3562, 3.1416,
		// 2.3562 and 1.5708 rad, that is 225°, 180°, 135° and 90°.
		drill_l.addOrReplaceChild("tooth4_r1", CubeListBuilder.create().texOffs(42, 1).addBox(-1.0614F, -0.9706F, -2.9276F, 2.0F, 2.0F, 6.0F, new CubeDeformation(-0.25F)), PartPose.offsetAndRotation(-0.05F, 0.75F, 0.0F, 0.0F, -2.3562F, 0.0F));

		drill_l.addOrReplaceChild("tooth3_r1", CubeListBuilder.create().texOffs(42, 1).addBox(-1.0614F, -0.9706F, -2.9276F, 2.0F, 2.0F, 6.0F, new CubeDeformation(-0.25F)), PartPose.offsetAndRotation(-0.05F, 0.75F, 0.0F, 0.0F, 3.1416F, 0.0F));

		drill_l.addOrReplaceChild("tooth2_r1", CubeListBuilder.create().texOffs(42, 1).addBox(-1.0614F, -0.9706F, -2.9276F, 2.0F, 2.0F, 6.0F, new CubeDeformation(-0.25F)), PartPose.offsetAndRotation(-0.05F, 0.75F, 0.0F, 0.0F, 2.3562F, 0.0F));

		drill_l.addOrReplaceChild("tooth1_r1", CubeListBuilder.create().texOffs(42, 1).addBox(-1.0614F, -0.9706F, -2.9276F, 2.0F, 2.0F, 6.0F, new CubeDeformation(-0.25F)), PartPose.offsetAndRotation(-0.05F, 0.75F, 0.0F, 0.0F, 1.5708F, 0.0F));

		// mirror() flips the texture horizontally for the next box, and mirror(false) turns that
		// off again so later boxes are not affected; X offsets and the roll are negated relative
		// to arm_l.
		PartDefinition arm_r = up.addOrReplaceChild("arm_r", CubeListBuilder.create().texOffs(40, 39).mirror().addBox(-2.7521F, -2.2826F, -2.5F, 3.0F, 5.0F, 5.0F, new CubeDeformation(0.25F)).mirror(false)
				.texOffs(44, 1).mirror().addBox(-2.7445F, 2.9542F, -1.5F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-6.4935F, -10.2491F, 0.1418F, 0.0F, 0.0F, 0.2182F));

		PartDefinition forearm_r = arm_r.addOrReplaceChild("forearm_r", CubeListBuilder.create().texOffs(44, 26).mirror().addBox(-2.4117F, -1.6886F, -2.4386F, 5.0F, 8.0F, 5.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-1.3393F, 9.7212F, 0.0F, -0.8727F, 0.0F, 0.0F));

		// The right drill copies drill_l with X offsets and Y rotations negated, so it mirrors the
		// left drill across the body's center plane.
		PartDefinition drill_r = forearm_r.addOrReplaceChild("drill_r", CubeListBuilder.create(), PartPose.offset(0.0307F, 6.2453F, 0.0082F));

		drill_r.addOrReplaceChild("drill4_r2", CubeListBuilder.create().texOffs(46, 57).mirror().addBox(-0.4386F, 0.2746F, 0.0806F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.125F)).mirror(false)
				.texOffs(45, 59).mirror().addBox(-0.9386F, -1.7253F, -0.4194F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false)
				.texOffs(37, 57).mirror().addBox(-1.4386F, -3.2254F, -0.9194F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)).mirror(false)
				.texOffs(35, 56).mirror().addBox(-1.9386F, -4.7254F, -1.4194F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(0.55F, 7.75F, 0.0F, 0.0F, -1.5708F, 0.0F));

		drill_r.addOrReplaceChild("base_r2", CubeListBuilder.create().texOffs(3, 3).mirror().addBox(-2.5079F, -0.9753F, -2.5112F, 5.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-0.0307F, 2.5047F, 0.0418F, 0.0F, -1.5708F, 0.0F));

		drill_r.addOrReplaceChild("tooth4_r2", CubeListBuilder.create().texOffs(42, 1).mirror().addBox(-0.9386F, -0.9706F, -2.9276F, 2.0F, 2.0F, 6.0F, new CubeDeformation(-0.25F)).mirror(false), PartPose.offsetAndRotation(0.05F, 0.75F, 0.0F, 0.0F, 2.3562F, 0.0F));

		drill_r.addOrReplaceChild("tooth3_r2", CubeListBuilder.create().texOffs(42, 1).mirror().addBox(-0.9386F, -0.9706F, -2.9276F, 2.0F, 2.0F, 6.0F, new CubeDeformation(-0.25F)).mirror(false), PartPose.offsetAndRotation(0.05F, 0.75F, 0.0F, 0.0F, -3.1416F, 0.0F));

		drill_r.addOrReplaceChild("tooth2_r2", CubeListBuilder.create().texOffs(42, 1).mirror().addBox(-0.9386F, -0.9706F, -2.9276F, 2.0F, 2.0F, 6.0F, new CubeDeformation(-0.25F)).mirror(false), PartPose.offsetAndRotation(0.05F, 0.75F, 0.0F, 0.0F, -2.3562F, 0.0F));

		drill_r.addOrReplaceChild("tooth1_r2", CubeListBuilder.create().texOffs(42, 1).mirror().addBox(-0.9386F, -0.9706F, -2.9276F, 2.0F, 2.0F, 6.0F, new CubeDeformation(-0.25F)).mirror(false), PartPose.offsetAndRotation(0.05F, 0.75F, 0.0F, 0.0F, -1.5708F, 0.0F));

		// A zero offset puts the lower body's pivot at the driller origin, so it moves only with
		// the driller.
		PartDefinition down = driller.addOrReplaceChild("down", CubeListBuilder.create().texOffs(34, 51).addBox(-5.0065F, -7.8491F, -4.5082F, 10.0F, 3.0F, 9.0F, new CubeDeformation(0.0F))
				.texOffs(57, 47).addBox(-7.5F, -3.5F, -0.5F, 15.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(59, 5).addBox(-7.0F, -1.5F, -6.0F, 14.0F, 7.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// Turning the connector -90° about Y lays its 12-wide, 5-deep box lengthwise along Z.
		down.addOrReplaceChild("connector_r1", CubeListBuilder.create().texOffs(0, 51).addBox(-7.0F, -6.0F, -2.25F, 12.0F, 10.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.25F, 1.15F, 1.0F, 0.0F, -1.5708F, 0.0F));

		PartDefinition track_l = down.addOrReplaceChild("track_l", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

		// Each track is built from three slabs. Two 12-long pieces are tilted ±2.3562 rad about X
		// at Z = ±8.9467, forming the angled front and back ends. The third is an 18-long piece
		// turned 90° so it lies flat along Z.
		track_l.addOrReplaceChild("track_r1", CubeListBuilder.create().texOffs(66, 26).addBox(-2.5F, -0.03F, -0.0454F, 5.0F, 12.0F, 2.0F, new CubeDeformation(-0.005F)), PartPose.offsetAndRotation(5.0F, 5.0109F, 8.9467F, -2.3562F, 0.0F, 0.0F));

		track_l.addOrReplaceChild("track_r2", CubeListBuilder.create().texOffs(80, 26).addBox(-2.5F, -0.03F, -1.9546F, 5.0F, 12.0F, 2.0F, new CubeDeformation(-0.004F)), PartPose.offsetAndRotation(5.0F, 5.0109F, -8.9467F, 2.3562F, 0.0F, 0.0F));

		track_l.addOrReplaceChild("track_r3", CubeListBuilder.create().texOffs(66, 26).addBox(-2.5F, -9.0F, -1.0F, 5.0F, 18.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(5.0F, 6.0F, 0.0F, 1.5708F, 0.0F, 0.0F));

		// track_r repeats track_l at X = -5 with mirrored texture, using the same angles.
		PartDefinition track_r = down.addOrReplaceChild("track_r", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

		track_r.addOrReplaceChild("track_r4", CubeListBuilder.create().texOffs(66, 26).mirror().addBox(-2.5F, -0.03F, -0.0454F, 5.0F, 12.0F, 2.0F, new CubeDeformation(-0.005F)).mirror(false), PartPose.offsetAndRotation(-5.0F, 5.0109F, 8.9467F, -2.3562F, 0.0F, 0.0F));

		track_r.addOrReplaceChild("track_r5", CubeListBuilder.create().texOffs(80, 26).mirror().addBox(-2.5F, -0.03F, -1.9546F, 5.0F, 12.0F, 2.0F, new CubeDeformation(-0.004F)).mirror(false), PartPose.offsetAndRotation(-5.0F, 5.0109F, -8.9467F, 2.3562F, 0.0F, 0.0F));

		track_r.addOrReplaceChild("track_r6", CubeListBuilder.create().texOffs(66, 26).mirror().addBox(-2.5F, -9.0F, -1.0F, 5.0F, 18.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-5.0F, 6.0F, 0.0F, 1.5708F, 0.0F, 0.0F));
		// The 128×128 size is the space the texOffs values index into, so it has to match the
		// texture image the renderer binds.
		return LayerDefinition.create(meshdefinition, 128, 128);
	}

	@Override
	public void setupAnim(MinerDrillerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Keyframe animation adds its offsets to each part's current pose. Without this reset,
		// rotations and positions from the previous frame would build up.
		this.root().getAllParts().forEach(ModelPart::resetPose);

		// 57.295776 is 180/π, which converts degrees to radians; for example, a netHeadYaw of 90
		// becomes 1.5708 rad. The head is aimed before the animations run, so any head keyframes
		// are added on top of the look direction.
		this.head.yRot = netHeadYaw / 57.295776F;
		this.head.xRot = headPitch / 57.295776F;

		// Each animate call only applies a clip while its AnimationState is started, and
		// ageInTicks advances the clip's time. Which clips play is decided by the entity setting
		// these states.
		this.animate(entity.idleAnimationState, MinersAnimations.EngineIdle, ageInTicks);
		this.animate(entity.cogAnimationState, MinersAnimations.Cog, ageInTicks);
		this.animate(entity.drillAnimationState, MinersAnimations.DualDrill, ageInTicks);
		this.animate(entity.attackingAnimationState, MinersAnimations.DualDrillAttack, ageInTicks);
		this.animate(entity.deathAnimationState, MinersAnimations.DrillerDeath1, ageInTicks);

		// The flicker clip is driven by its own state, so it can overlay any of the clips above.
		this.animate(entity.electroshockAnimationState, MinersAnimations.Flicker, ageInTicks);
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		// Rendering from driller draws every part, because all of them hang beneath it; the packed
		// color is passed unchanged to each part.
		driller.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	/**
	 * This returns driller rather than the unnamed mesh root, so getAllParts in setupAnim covers
	 * exactly the driller subtree, which holds every defined part.
	 */
	public ModelPart root() {
		return this.driller;
	}

}
