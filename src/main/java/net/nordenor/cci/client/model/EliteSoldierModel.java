/*
 * Builds the elite soldier's part tree and poses it every frame. createBodyLayer declares the
 * named parts with their boxes, texture offsets and rest poses on a 64×64 texture, and the
 * constructor pulls those same names back out of the baked root. Each frame, m_6973_ runs
 * m_233569_ on every part under the root, turns the head from the look angles, and then applies
 * the entity's animation states. m_7695_ draws the whole tree through the single root part elite,
 * which m_142109_ also returns.
 */
package net.nordenor.cci.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.cci.client.model.animations.CogsAnimations;
import net.nordenor.cci.entity.mob.EliteSoldierEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * The type bound lets m_6973_ read the animation-state fields that EliteSoldierEntity exposes.
 */
public class EliteSoldierModel<T extends EliteSoldierEntity> extends HierarchicalModel<T> {
	/**
	 * Handles to named parts, each looked up once in the constructor. Child parts whose names end
	 * in _r1, _r2 or _r3 only carry fixed rotations and get no field.
	 */
	private final ModelPart elite;
	private final ModelPart up;
	private final ModelPart head;
	private final ModelPart eyes;
	private final ModelPart eyes_layer;
	private final ModelPart core_layer;
	private final ModelPart cog;
	private final ModelPart arm_l;
	private final ModelPart forearm_l;
	private final ModelPart cog_l;
	private final ModelPart cannon_l;
	private final ModelPart arm_r;
	private final ModelPart forearm_r;
	private final ModelPart saw;
	private final ModelPart down;
	private final ModelPart pelvis;
	private final ModelPart leg_l;
	private final ModelPart calf_l;
	private final ModelPart leg_r;
	private final ModelPart calf_r;
	private final ModelPart leg_b;
	private final ModelPart calf;

	/**
	 * Each lookup starts from a part fetched just before it, so a parent's field must be assigned
	 * before its children. Any name renamed in createBodyLayer has to be renamed here too.
	 */
	public EliteSoldierModel(ModelPart root) {
		this.elite = root.m_171324_("elite");
		this.up = elite.m_171324_("up");
		this.head = up.m_171324_("head");
		this.eyes = head.m_171324_("eyes");
		this.eyes_layer = head.m_171324_("eyes_layer");
		this.core_layer = up.m_171324_("core_layer");
		this.cog = up.m_171324_("cog");
		this.arm_l = up.m_171324_("arm_l");
		this.forearm_l = arm_l.m_171324_("forearm_l");
		this.cog_l = forearm_l.m_171324_("cog_l");
		this.cannon_l = forearm_l.m_171324_("cannon_l");
		this.arm_r = up.m_171324_("arm_r");
		this.forearm_r = arm_r.m_171324_("forearm_r");
		this.saw = forearm_r.m_171324_("saw");
		this.down = elite.m_171324_("down");
		this.pelvis = down.m_171324_("pelvis");
		this.leg_l = down.m_171324_("leg_l");
		this.calf_l = leg_l.m_171324_("calf_l");
		this.leg_r = down.m_171324_("leg_r");
		this.calf_r = leg_r.m_171324_("calf_r");
		this.leg_b = down.m_171324_("leg_b");
		this.calf = leg_b.m_171324_("calf");
	}

	/**
	 * Poses nest, so each part's pivot is relative to its parent. Tracing down the tree, elite
	 * sits at y 24, up at 24 - 15.5 = 8.5, and head at 8.5 - 9 = -0.5.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Holds no cubes and only anchors the two halves. up carries the torso and arms, and down
		// carries the pelvis and three legs.
		PartDefinition elite = partdefinition.m_171599_("elite", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		PartDefinition up = elite.m_171599_("up",
				CubeListBuilder.m_171558_().m_171514_(0, 16)
						.m_171488_(-5.0F, -9.0F, -3.0F, 10.0F, 9.0F, 6.0F, new CubeDeformation(0.0F))
						.m_171514_(33, 17).m_171488_(-4.5F, -8.5F, -5.0F, 9.0F, 8.0F, 4.0F, new CubeDeformation(-2.5F)),
				PartPose.m_171419_(0.0F, -15.5F, 0.0F));

		PartDefinition head = up.m_171599_("head",
				CubeListBuilder.m_171558_().m_171514_(3, 0)
						.m_171488_(-0.4F, -8.95F, -4.25F, 1.0F, 3.0F, 8.0F, new CubeDeformation(-0.05F))
						.m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -9.0F, 0.0F));

		head.m_171599_("eyes",
				CubeListBuilder.m_171558_().m_171514_(52, 10)
						.m_171488_(-1.5F, -5.75F, -4.25F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(25, 3)
						.m_171488_(-1.5F, -5.25F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.25F))
						.m_171514_(25, 3)
						.m_171488_(-1.5F, -4.25F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.25F))
						.m_171514_(53, 11)
						.m_171488_(1.95F, -5.5F, -4.35F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.15F))
						.m_171514_(54, 7)
						.m_171488_(2.45F, -5.0F, -4.4F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.1F))
						.m_171514_(0, 2)
						.m_171488_(1.95F, -5.5F, -5.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(-0.475F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Its pivot at y -5 puts the two bars at -5.25 and -4.25, the same spots as the two thin
		// bars in eyes. The slightly smaller shrink (-0.24 against -0.25) makes these copies a
		// hair larger, so they sit just outside the eyes' faces. The third box lines up with the
		// last eyes box in the same way (-0.455 against -0.475).
		head.m_171599_("eyes_layer",
				CubeListBuilder.m_171558_().m_171514_(38, 36)
						.m_171488_(-1.5F, -0.25F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.24F))
						.m_171514_(38, 36)
						.m_171488_(-1.5F, 0.75F, -4.55F, 3.0F, 1.0F, 1.0F, new CubeDeformation(-0.24F))
						.m_171514_(46, 37)
						.m_171488_(1.95F, -0.5F, -5.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(-0.455F)),
				PartPose.m_171419_(0.0F, -5.0F, 0.0F));

		// The box is flat, with zero depth. Its top lands at -10.9 + 4.9 = -6 in up's space, on
		// the torso's front.
		up.m_171599_("core_layer",
				CubeListBuilder.m_171558_().m_171514_(38, 39)
						.m_171488_(-2.0F, 4.9F, -0.55F, 4.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -10.9F, -2.45F));

		// The last box is the cog's first 6×2×2 tooth. Its corner equals the children's pivot
		// minus (3, 1, 0.5), for example -1.0955 - 0.5 = -1.5955, so all teeth share one center.
		PartDefinition cog = up.m_171599_("cog",
				CubeListBuilder.m_171558_().m_171514_(38, 30)
						.m_171488_(-1.0F, -0.9943F, -2.5383F, 2.0F, 2.0F, 3.0F, new CubeDeformation(-0.35F))
						.m_171514_(8, 2)
						.m_171488_(-1.4935F, -1.5088F, -1.0955F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.025F))
						.m_171514_(9, 5)
						.m_171488_(-0.9935F, -1.0088F, -1.0955F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(4, 8)
						.m_171488_(-2.9935F, -1.0088F, -1.5955F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)),
				PartPose.m_171419_(-0.0065F, -4.4991F, 4.3918F));

		// These three copies of the tooth are turned -135°, -90° and -45° about Z. Together with
		// the unrotated tooth, they give four bars 45° apart, which is eight tips around the cog.
		cog.m_171599_("tooth_4_r1",
				CubeListBuilder.m_171558_().m_171514_(4, 8)
						.m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)),
				PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -2.3562F));

		cog.m_171599_("tooth_3_r1",
				CubeListBuilder.m_171558_().m_171514_(4, 8)
						.m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)),
				PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -1.5708F));

		cog.m_171599_("tooth_2_r1",
				CubeListBuilder.m_171558_().m_171514_(4, 8)
						.m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)),
				PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -0.7854F));

		PartDefinition arm_l = up.m_171599_("arm_l",
				CubeListBuilder.m_171558_().m_171514_(33, 0)
						.m_171488_(-1.0F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
						.m_171514_(52, 5)
						.m_171488_(-0.5F, 2.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(6.0F, -7.0F, 0.0F, 0.0F, 0.0F, -0.1745F));

		// Holds no cubes of its own. Its cube parts, cog_l and cannon_l, all hang from this pivot
		// so they move together with the forearm.
		PartDefinition forearm_l = arm_l.m_171599_("forearm_l", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.4128F, 4.9962F, 0.0F));

		// The -90° turn about X makes the 7-high box run along Z instead of Y. forearm_r2 gets the
		// same turn for its 1-high cap.
		forearm_l.m_171599_("forearm_r1",
				CubeListBuilder.m_171558_().m_171514_(48, 0)
						.m_171488_(-2.0F, -0.5038F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 2.0F, 1.5F, -1.5708F, 0.0F, 0.0F));

		forearm_l.m_171599_("forearm_r2",
				CubeListBuilder.m_171558_().m_171514_(48, 0)
						.m_171488_(-2.0F, 7.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 2.0F, 2.0F, -1.5708F, 0.0F, 0.0F));

		// Built the same way as the body cog but smaller. The 4×1×1 base bar is centered at z
		// -1.5, where the three tooth children pivot, turned +45°, +90° and +135°.
		PartDefinition cog_l = forearm_l.m_171599_("cog_l",
				CubeListBuilder.m_171558_().m_171514_(51, 12)
						.m_171488_(-2.0F, -0.5F, -2.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 2.0F, -5.0F));

		cog_l.m_171599_("tooth_4_r2",
				CubeListBuilder.m_171558_().m_171514_(51, 12)
						.m_171488_(-2.0F, -0.5F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, -1.5F, 0.0F, 0.0F, 2.3562F));

		cog_l.m_171599_("tooth_3_r2",
				CubeListBuilder.m_171558_().m_171514_(51, 12)
						.m_171488_(-2.0F, -0.5F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, -1.5F, 0.0F, 0.0F, 1.5708F));

		cog_l.m_171599_("tooth_2_r2",
				CubeListBuilder.m_171558_().m_171514_(51, 12)
						.m_171488_(-2.0F, -0.5F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, -1.5F, 0.0F, 0.0F, 0.7854F));

		// Placed 11 units toward negative Z from the forearm pivot. The rest of its boxes and its
		// child sit at the same x and y offsets.
		PartDefinition cannon_l = forearm_l.m_171599_("cannon_l",
				CubeListBuilder.m_171558_().m_171514_(6, 32)
						.m_171488_(-1.5F, -1.5F, 3.0F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(7, 33)
						.m_171488_(-1.0F, -1.0F, 2.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(7, 33)
						.m_171488_(-1.0F, -1.0F, -0.225F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.25F)),
				PartPose.m_171419_(0.0F, 2.0F, -11.0F));

		cannon_l.m_171599_("cannon_r1",
				CubeListBuilder.m_171558_().m_171514_(26, 7)
						.m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 1.0F, -1.5708F, 0.0F, 0.0F));

		PartDefinition arm_r = up.m_171599_("arm_r",
				CubeListBuilder.m_171558_().m_171514_(33, 0)
						.m_171488_(-2.1305F, -1.9914F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
						.m_171514_(56, 5)
						.m_171488_(-1.5434F, 2.0048F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-6.0F, -7.0F, 0.0F, 0.0F, 0.0F, 0.1309F));

		PartDefinition forearm_r = arm_r.m_171599_("forearm_r",
				CubeListBuilder.m_171558_().m_171514_(32, 8)
						.m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
						.m_171514_(8, 5)
						.m_171488_(-0.5125F, 3.9707F, -1.4899F, 1.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-0.5562F, 5.0009F, 0.0F, -0.2618F, 0.0F, 0.0F));

		// The blade has zero width on X, so it is a single flat 8×8 sheet.
		PartDefinition saw = forearm_r.m_171599_("saw",
				CubeListBuilder.m_171558_().m_171514_(21, 24)
						.m_171488_(-0.0125F, -4.0293F, -3.9899F, 0.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 9.5F, 0.0F));

		// The same sheet, turned 45° about X. Both copies lie in the same X plane, and the -0.01
		// shrink keeps their faces from coinciding exactly.
		saw.m_171599_("saw2_r1",
				CubeListBuilder.m_171558_().m_171514_(21, 24)
						.m_171488_(-0.0125F, -4.0293F, -3.9899F, 0.0F, 8.0F, 8.0F, new CubeDeformation(-0.01F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.7854F, 0.0F, 0.0F));

		// The whole lower body is turned 45° about Y, which swings all three legs as a group.
		PartDefinition down = elite.m_171599_("down", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(0.0F, -14.75F, 0.0F, 0.0F, 0.7854F, 0.0F));

		PartDefinition pelvis = down.m_171599_("pelvis", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The -45° about Y cancels down's +45°, so the pelvis box stays square to elite while the
		// legs keep the turn.
		pelvis.m_171599_("pelvis_r1",
				CubeListBuilder.m_171558_().m_171514_(0, 31)
						.m_171488_(-2.5F, -1.5F, -2.5F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.75F, 0.0F, 0.0F, -0.7854F, 0.0F));

		// leg_l and calf_l tilt about Z by -1.0908 and +0.6545. wheel_r1 then adds +0.4363, so
		// -1.0908 + 0.6545 + 0.4363 = 0 and the wheel ends up level with down.
		PartDefinition leg_l = down.m_171599_("leg_l",
				CubeListBuilder.m_171558_().m_171514_(56, 5)
						.m_171488_(-1.0547F, -0.3537F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(2.0F, 1.25F, 0.0F, 0.0F, 0.0F, -1.0908F));

		PartDefinition calf_l = leg_l.m_171599_("calf_l", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(0.1953F, 4.3963F, 0.0F, 0.0F, 0.0F, 0.6545F));

		calf_l.m_171599_("wheel_r1",
				CubeListBuilder.m_171558_().m_171514_(49, 30)
						.m_171488_(-1.5F, -1.25F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.5F, 11.25F, 0.0F, 0.0F, 0.0F, 0.4363F));

		calf_l.m_171599_("calf_r1",
				CubeListBuilder.m_171558_().m_171514_(48, 0)
						.m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1309F));

		// The texture is mirrored for this leg's box, and m_171555_(false) ends the mirroring
		// after it. This leg bends about X rather than Z, using the same angles as leg_l.
		PartDefinition leg_r = down.m_171599_("leg_r",
				CubeListBuilder.m_171558_().m_171514_(56, 5).m_171480_()
						.m_171488_(-1.0F, -0.3537F, -0.9453F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(0.0F, 1.25F, -2.0F, -1.0908F, 0.0F, 0.0F));

		PartDefinition calf_r = leg_r.m_171599_("calf_r", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(0.0F, 4.3963F, -0.1953F, 0.6545F, 0.0F, 0.0F));

		calf_r.m_171599_("wheel_r2",
				CubeListBuilder.m_171558_().m_171514_(49, 30)
						.m_171488_(-1.5F, -0.75F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 10.85F, 1.35F, 1.5708F, 1.1345F, 1.5708F));

		calf_r.m_171599_("calf_r2",
				CubeListBuilder.m_171558_().m_171514_(48, 0)
						.m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.1309F, 0.0F, 0.0F));

		// Bends about X by the same 1.0908 as the other legs, plus a -45° turn about Y that points
		// it away from leg_r.
		PartDefinition leg_b = down.m_171599_("leg_b",
				CubeListBuilder.m_171558_().m_171514_(56, 5)
						.m_171488_(-1.0F, -0.4515F, -0.9755F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-0.5F, 1.5F, 0.5F, 1.0908F, -0.7854F, 0.0F));

		PartDefinition calf = leg_b.m_171599_("calf", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(0.0F, 4.0485F, 0.2745F, -0.6545F, 0.0F, 0.0F));

		calf.m_171599_("wheel_r3",
				CubeListBuilder.m_171558_().m_171514_(49, 30)
						.m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 10.55F, -1.25F, -1.5708F, -1.1345F, 1.5708F));

		calf.m_171599_("calf_r3",
				CubeListBuilder.m_171558_().m_171514_(48, 0)
						.m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1309F, 0.0F, 0.0F));

		// Every texture offset above assumes this 64×64 size.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(EliteSoldierEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Every part gets m_233569_ first, so the rotations and animations below start from fresh
		// values each frame.
		this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

		// The look angles arrive in degrees, and dividing by 180/π gives radians. A yaw of 90
		// becomes about 1.5708 on f_104204_, and the pitch goes to f_104203_ the same way.
		this.head.f_104204_ = netHeadYaw / (180F / (float)Math.PI);
		this.head.f_104203_ = headPitch / (180F / (float)Math.PI);

		// Each call reads one of the entity's animation states against ageInTicks, so the entity
		// decides which clips run.
		this.m_233381_(entity.idleAnimationState, CogsAnimations.TripodIdle, ageInTicks);
		this.m_233381_(entity.cogAnimationState, CogsAnimations.Cog, ageInTicks);
		// Unlike the others, this clip follows limbSwing and limbSwingAmount, so it plays with
		// movement speed rather than with time.
		this.m_267799_(CogsAnimations.Advance, limbSwing, limbSwingAmount, 2.2F, 3F);
		this.m_233381_(entity.attackingAnimationState, CogsAnimations.SweepSawAttack, ageInTicks);
		this.m_233381_(entity.rangedAttackLeftAnimationState, CogsAnimations.GunShootL, ageInTicks);
		this.m_233381_(entity.sawAnimationState, CogsAnimations.Saw, ageInTicks);
		this.m_233381_(entity.deathAnimationState, CogsAnimations.SupervisorDeath, ageInTicks);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Drawing only elite covers the whole model, since every other part is one of its
		// descendants.
		elite.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public ModelPart m_142109_() {
		return this.elite;
	}
}
