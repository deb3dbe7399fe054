/*
 * Builds the mesh for a jointed mechanical mob and poses it each frame from the entity's animation
 * states. The static layer builder describes a part tree rooted at "mechanist", with an upper half
 * ("up": head, arms, chest cog) and a lower half ("down": legs). The constructor looks up the
 * baked parts by the same names. Before rendering, setupAnim resets every part, applies head look,
 * then layers keyframe and walk animations; renderToBuffer draws the whole tree from "mechanist".
 * Getters hand individual parts to callers.
 */
package net.nordenor.cci.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.cci.client.model.animations.ManufacturersAnimations;
import net.nordenor.cci.entity.mob.CogMechanistEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class CogMechanistModel<T extends CogMechanistEntity> extends HierarchicalModel<T> {
	/**
	 * Top of the part tree; root(), rendering and setupAnim's pose reset all start here, so every
	 * other field is a descendant of it.
	 */
	private final ModelPart mechanist;
	private final ModelPart entity;
	private final ModelPart up;
	private final ModelPart head;
	private final ModelPart eye_l;
	private final ModelPart eye_r;
	private final ModelPart eyes_layer;
	private final ModelPart core_layer;
	private final ModelPart cog;
	private final ModelPart arm_l;
	private final ModelPart forearm_l;
	private final ModelPart arm_r;
	private final ModelPart forearm_r;
	private final ModelPart hand;
	private final ModelPart down;
	private final ModelPart leg_l;
	private final ModelPart calf_l;
	private final ModelPart leg_r;
	private final ModelPart calf_r;

	/**
	 * Each lookup walks the exact child names given in createBodyLayer, so renaming or
	 * re-parenting a part there means changing the matching getChild path here as well.
	 */
	public CogMechanistModel(ModelPart root) {
		this.mechanist = root.getChild("mechanist");
		this.entity = this.mechanist.getChild("entity");
		this.up = this.entity.getChild("up");
		this.head = this.up.getChild("head");
		this.eye_l = this.head.getChild("eye_l");
		this.eye_r = this.head.getChild("eye_r");
		this.eyes_layer = this.head.getChild("eyes_layer");
		this.core_layer = this.up.getChild("core_layer");
		this.cog = this.up.getChild("cog");
		this.arm_l = this.up.getChild("arm_l");
		this.forearm_l = this.arm_l.getChild("forearm_l");
		this.arm_r = this.up.getChild("arm_r");
		this.forearm_r = this.arm_r.getChild("forearm_r");
		this.hand = this.forearm_r.getChild("hand");
		this.down = this.entity.getChild("down");
		this.leg_l = this.down.getChild("leg_l");
		this.calf_l = this.leg_l.getChild("calf_l");
		this.leg_r = this.down.getChild("leg_r");
		this.calf_r = this.leg_r.getChild("calf_r");
	}


	/**
	 * Part offsets are relative to the parent, so absolute positions add up down the tree: leg_l
	 * pivots at 24 + 0 - 20 + 4 = 8 and calf_l at 8 + 8 = 16, and the calf box reaches 16 + 8 =
	 * 24, the same height as the mechanist offset.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		PartDefinition mechanist = partdefinition.addOrReplaceChild("mechanist", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

		PartDefinition entity = mechanist.addOrReplaceChild("entity", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

		// The second box uses a negative deformation, which pulls its faces inward from the listed
		// 9x8x4 size.
		PartDefinition up = entity.addOrReplaceChild("up", CubeListBuilder.create().texOffs(0, 16).addBox(-6.0F, -10.0F, -3.5F, 12.0F, 11.0F, 7.0F, new CubeDeformation(0.0F))
				.texOffs(0, 49).addBox(-4.5F, -8.5F, -5.5F, 9.0F, 8.0F, 4.0F, new CubeDeformation(-2.5F)), PartPose.offset(0.0F, -22.0F, 0.0F));

		PartDefinition head = up.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
				.texOffs(3, 37).addBox(-4.0F, -2.15F, -4.0F, 8.0F, 2.0F, 3.0F, new CubeDeformation(0.25F)), PartPose.offset(0.0F, -10.0F, 0.0F));

		// A rotation of 1.5708 rad (90 degrees) about z lays this 9-unit-long bar horizontally
		// across the head instead of upright.
		head.addOrReplaceChild("axis_r1", CubeListBuilder.create().texOffs(27, 42).addBox(-1.0F, -4.5F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -2.5F, -0.75F, 0.0F, 0.0F, 1.5708F));

		head.addOrReplaceChild("eye_l", CubeListBuilder.create().texOffs(38, 13).addBox(0.75F, -4.0F, -4.25F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
				.texOffs(0, 1).addBox(0.75F, -4.0F, -4.8F, 2.0F, 2.0F, 2.0F, new CubeDeformation(-0.5F)), PartPose.offset(0.0F, -0.9943F, -0.0383F));

		// mirror() flips the texture for this right-hand copy of eye_l's boxes, and mirror(false)
		// turns it off again so the next box on the builder is not flipped.
		head.addOrReplaceChild("eye_r", CubeListBuilder.create().texOffs(38, 13).mirror().addBox(-2.75F, -4.0F, -4.25F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).mirror(false)
				.texOffs(0, 1).mirror().addBox(-2.75F, -4.0F, -4.8F, 2.0F, 2.0F, 2.0F, new CubeDeformation(-0.5F)).mirror(false), PartPose.offset(0.0F, -0.9943F, -0.0383F));

		head.addOrReplaceChild("eyes_layer", CubeListBuilder.create().texOffs(24, 3).addBox(0.75F, -1.0F, -2.25F, 2.0F, 2.0F, 2.0F, new CubeDeformation(-0.48F))
				.texOffs(24, 3).mirror().addBox(-2.75F, -1.0F, -2.25F, 2.0F, 2.0F, 2.0F, new CubeDeformation(-0.48F)).mirror(false), PartPose.offset(0.0F, -3.9943F, -2.5883F));

		up.addOrReplaceChild("core_layer", CubeListBuilder.create().texOffs(25, 0).addBox(-2.0F, -1.6F, -1.05F, 4.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -4.4F, -2.45F));

		// The cog's own long bar is unrotated, and the three tooth children below add bars at 45,
		// 90 and 135 degrees. Together they form an eight-pointed wheel. Because they are children
		// of cog, they turn with it when the Cog animation rotates this part.
		PartDefinition cog = up.addOrReplaceChild("cog", CubeListBuilder.create().texOffs(33, 17).addBox(-1.0F, -1.0443F, -2.3883F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.25F))
				.texOffs(32, 36).addBox(-1.9935F, -2.0088F, -1.0955F, 4.0F, 4.0F, 1.0F, new CubeDeformation(-0.025F))
				.texOffs(31, 35).addBox(-1.9935F, -2.0088F, -1.5955F, 4.0F, 4.0F, 2.0F, new CubeDeformation(-0.4F))
				.texOffs(28, 37).addBox(-3.4935F, -1.0088F, -1.5955F, 7.0F, 2.0F, 2.0F, new CubeDeformation(-0.45F)), PartPose.offset(-0.0065F, -4.3991F, 4.9918F));

		cog.addOrReplaceChild("tooth_4_r1", CubeListBuilder.create().texOffs(28, 37).addBox(-3.5F, -1.0F, -0.5F, 7.0F, 2.0F, 2.0F, new CubeDeformation(-0.45F)), PartPose.offsetAndRotation(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, 2.3562F));

		cog.addOrReplaceChild("tooth_3_r1", CubeListBuilder.create().texOffs(28, 37).addBox(-3.5F, -1.0F, -0.5F, 7.0F, 2.0F, 2.0F, new CubeDeformation(-0.45F)), PartPose.offsetAndRotation(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, 1.5708F));

		cog.addOrReplaceChild("tooth_2_r1", CubeListBuilder.create().texOffs(28, 37).addBox(-3.5F, -1.0F, -0.5F, 7.0F, 2.0F, 2.0F, new CubeDeformation(-0.45F)), PartPose.offsetAndRotation(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, 0.7854F));

		// The shoulder pivot sits 6.5 units out from the centre, with a small roll of -0.0436 rad
		// (about 2.5 degrees); arm_r uses the opposite sign so the two arms splay symmetrically.
		PartDefinition arm_l = up.addOrReplaceChild("arm_l", CubeListBuilder.create().texOffs(48, 0).addBox(-0.5F, -2.5F, -2.5F, 3.0F, 5.0F, 5.0F, new CubeDeformation(0.0F))
				.texOffs(33, 0).addBox(-0.5F, 2.25F, -2.0F, 3.0F, 11.0F, 4.0F, new CubeDeformation(-0.25F)), PartPose.offsetAndRotation(6.5F, -7.5F, 0.0F, 0.0F, 0.0F, -0.0436F));

		// The elbow pivot is 12 units below the shoulder, and the resting pitch of -0.2182 rad
		// (about 12.5 degrees) gives the forearm a slight bend.
		arm_l.addOrReplaceChild("forearm_l", CubeListBuilder.create().texOffs(46, 26).addBox(-2.0F, 0.0F, -2.5F, 4.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.0F, 12.0F, 0.0F, -0.2182F, 0.0F, 0.0F));

		PartDefinition arm_r = up.addOrReplaceChild("arm_r", CubeListBuilder.create().texOffs(48, 0).mirror().addBox(-2.5F, -2.5F, -2.5F, 3.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)).mirror(false)
				.texOffs(33, 0).mirror().addBox(-2.5F, 2.25F, -2.0F, 3.0F, 11.0F, 4.0F, new CubeDeformation(-0.25F)).mirror(false), PartPose.offsetAndRotation(-6.5F, -7.5F, 0.0F, 0.0F, 0.0F, 0.0436F));

		PartDefinition forearm_r = arm_r.addOrReplaceChild("forearm_r", CubeListBuilder.create().texOffs(46, 26).mirror().addBox(-2.0F, 0.0F, -2.5F, 4.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-1.0F, 12.0F, 0.0F, -0.2182F, 0.0F, 0.0F));

		// Only the right forearm carries a hand part; the left side has none.
		forearm_r.addOrReplaceChild("hand", CubeListBuilder.create().texOffs(26, 54).addBox(-2.0F, -2.5F, -2.5F, 4.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 9.5F, 0.0F));

		PartDefinition down = entity.addOrReplaceChild("down", CubeListBuilder.create().texOffs(0, 42).addBox(-4.0F, -1.5F, -2.0F, 8.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
				.texOffs(0, 34).addBox(-4.5F, 1.0F, -2.5F, 9.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -20.0F, 0.0F));

		PartDefinition leg_l = down.addOrReplaceChild("leg_l", CubeListBuilder.create().texOffs(33, 0).addBox(-1.5F, -1.0F, -2.0F, 3.0F, 10.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(2.5F, 4.0F, 0.0F));

		leg_l.addOrReplaceChild("calf_l", CubeListBuilder.create().texOffs(44, 13).addBox(-2.5F, 0.0F, -2.5F, 5.0F, 8.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 8.0F, 0.0F));

		PartDefinition leg_r = down.addOrReplaceChild("leg_r", CubeListBuilder.create().texOffs(33, 0).mirror().addBox(-1.5F, -1.0F, -2.0F, 3.0F, 10.0F, 4.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offset(-2.5F, 4.0F, 0.0F));

		leg_r.addOrReplaceChild("calf_r", CubeListBuilder.create().texOffs(44, 13).mirror().addBox(-2.5F, 0.0F, -2.5F, 5.0F, 8.0F, 5.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offset(0.0F, 8.0F, 0.0F));

		// Every texOffs above, plus its box's unwrapped size, has to fit inside this 64x64
		// texture.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	@Override
	public void setupAnim(CogMechanistEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Animations add onto a part's current pose rather than replacing it. Without this reset,
		// values from previous frames would pile up and the parts would drift.
		this.root().getAllParts().forEach(ModelPart::resetPose);
		// Dividing by 180/pi (about 57.2958) converts degrees to radians; a yaw of 90 becomes
		// about 1.5708.
		this.head.yRot = netHeadYaw / (180F / (float)Math.PI);
		this.head.xRot = headPitch / (180F / (float)Math.PI);
		// Each animate call has an effect only while its AnimationState is started. The calls run
		// in this order so that later clips, such as attacks, death and flicker, add on top of
		// idle, cog and walk for any part they share; head keyframes likewise add onto the look
		// angles set just above.
		this.animate(entity.idleAnimationState, ManufacturersAnimations.Idle, ageInTicks);
		this.animate(entity.cogAnimationState, ManufacturersAnimations.Cog, ageInTicks);
		// Walk time comes from limbSwing scaled by 50 times 2.2, and the walk weight is
		// limbSwingAmount times 3, capped at 1. For example, a swing amount of 0.2 plays the walk
		// at 0.6 strength, and anything from about 0.34 up plays it in full.
		this.animateWalk(ManufacturersAnimations.HumanoidWalk, limbSwing, limbSwingAmount, 2.2f, 3f);
		this.animate(entity.attackingAnimationState, ManufacturersAnimations.WrenchAttack, ageInTicks);
		this.animate(entity.spinAnimationState, ManufacturersAnimations.WrenchSpinAttack, ageInTicks);
		this.animate(entity.callAssistantAnimationState, ManufacturersAnimations.CallAssistant, ageInTicks);
		this.animate(entity.deathAnimationState, ManufacturersAnimations.MechanistDeath, ageInTicks);
		this.animate(entity.electroshockAnimationState, ManufacturersAnimations.Flicker, ageInTicks);
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		// Rendering the top part draws its whole subtree, so every part, including the tooth and
		// axis children that have no fields, is drawn by this one call.
		this.mechanist.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	@Override
	public ModelPart root()
	{
		return mechanist;
	}


	/**
	 * These getters return the live parts rather than copies, so a caller that changes one changes
	 * what this model renders until the next resetPose.
	 */
	public ModelPart getMechanist() {
		return mechanist;
	}

	public ModelPart getEntity() {
		return entity;
	}

	public ModelPart getUpperBody() {
		return up;
	}

	public ModelPart getRightArm() {
		return arm_r;
	}

	public ModelPart getRightForearm() {
		return forearm_r;
	}

	/**
	 * The hand sits under forearm_r, which sits under arm_r and up. A caller positioning something
	 * at the hand must apply all of those parents' transforms in order.
	 */
	public ModelPart getHand() {
		return hand;
	}
}
