/*
 * Builds and drives the client model for a SentryPistolEntity. createBodyLayer defines a tree of
 * named boxes under a single root part, sentry, with an upper group up (scope, eyes, cog, two
 * arms) and a lower group down (two legs). The constructor reads those same names back from a root
 * part into fields. On each m_6973_ call every part is first passed through m_233569_, then up is
 * turned by the head angles and CogsAnimations clips are applied from the entity's states and walk
 * values. m_7695_ draws the tree starting at sentry, which m_142109_ also returns as the root.
 */
package net.nordenor.cci.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.cci.client.model.animations.CogsAnimations;
import net.nordenor.cci.entity.mob.SentryPistolEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class SentryPistolModel<T extends SentryPistolEntity> extends HierarchicalModel<T> {
    /**
     * The field indentation follows the part tree in createBodyLayer: everything under up moves
     * when up is turned, while down and the legs do not.
     */
    private final ModelPart sentry;
    private final ModelPart up;
        private final ModelPart scope;
        private final ModelPart eye_central;
        private final ModelPart cog;
        private final ModelPart core_layer;
        private final ModelPart arm_l;
            private final ModelPart forearm_l;
                private final ModelPart cog_l;
                private final ModelPart cannon_l;
        private final ModelPart arm_r;
            private final ModelPart forearm_r;
                private final ModelPart cog_r;
                private final ModelPart cannon_r;
        private final ModelPart eyes_layer;
    private final ModelPart down;
        private final ModelPart left_leg;
            private final ModelPart left_calf;
        private final ModelPart right_leg;
            private final ModelPart right_calf;

    /**
     * root has to contain the tree from createBodyLayer, because every string looked up here is a
     * name created there. Each lookup starts from the parent field assigned just before it, so a
     * child can only be read after its parent.
     */
    public SentryPistolModel(ModelPart root) {
        this.sentry = root.m_171324_("sentry");
            this.up = this.sentry.m_171324_("up");
                this.scope = this.up.m_171324_("scope");
                this.eye_central = this.up.m_171324_("eye_central");
                this.cog = this.up.m_171324_("cog");
                this.core_layer = this.up.m_171324_("core_layer");
                this.arm_l = this.up.m_171324_("arm_l");
                    this.forearm_l = this.arm_l.m_171324_("forearm_l");
                        this.cog_l = this.forearm_l.m_171324_("cog_l");
                        this.cannon_l = this.forearm_l.m_171324_("cannon_l");
                this.arm_r = this.up.m_171324_("arm_r");
                    this.forearm_r = this.arm_r.m_171324_("forearm_r");
                        this.cog_r = this.forearm_r.m_171324_("cog_r");
                        this.cannon_r = this.forearm_r.m_171324_("cannon_r");
                this.eyes_layer = this.up.m_171324_("eyes_layer");
            this.down = this.sentry.m_171324_("down");
                this.left_leg = this.down.m_171324_("left_leg");
                    this.left_calf = this.left_leg.m_171324_("left_calf");
                this.right_leg = this.down.m_171324_("right_leg");
                    this.right_calf = this.right_leg.m_171324_("right_calf");
    }

    /**
     * Every pose's second number is added down the chain. For example, sentry sits at 23.75 and up
     * at -18 under it, so up's pivot lands at 5.75. The left and right halves are mirror images,
     * so a change to one side usually needs the matching change on the other.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition sentry = partdefinition.m_171599_("sentry", CubeListBuilder.m_171558_(), PartPose.m_171419_(0F, 23.75F, 0F));
            PartDefinition up = sentry.m_171599_("up", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-3F, -14F, -2.5F, 6F, 1F, 6F, new CubeDeformation(0F))
                    .m_171514_(0, 0).m_171488_(-5F, -13F, -4F, 10F, 13F, 9F, new CubeDeformation(0F)).m_171514_(38, 25).m_171488_(-4.5F, -8.5F, -6F, 9F, 8F, 4F, new CubeDeformation(-2.5F)), PartPose.m_171419_(0F, -18F, 0F));
                up.m_171599_("scope", CubeListBuilder.m_171558_().m_171514_(54, 1).m_171488_(-1.05F, -1.6F, -2.85F, 2F, 2F, 3F, new CubeDeformation(-0.150F))
                        .m_171514_(46, 0).m_171488_(-0.55F, -1.1F, -3.15F, 1F, 1F, 1F, new CubeDeformation(0.1F)).m_171514_(0, 4).m_171488_(-1.05F, -1.6F, -3.75F, 2F, 2F, 2F, new CubeDeformation(-0.475F)), PartPose.m_171419_(0F, -13.25F, 0F));
                up.m_171599_("eye_central", CubeListBuilder.m_171558_().m_171514_(38, 14).m_171488_(-2.5F, -0.75F, -1.75F, 5F, 2F, 1F, new CubeDeformation(0F))
                        .m_171514_(0, 1).m_171488_(-2F, -0.25F, -1.8F, 4F, 1F, 1F, new CubeDeformation(0F)), PartPose.m_171419_(0F, -9.25F, -2.5F));
                // The cog's main box is 4 wide, from -1.9935 to 2.0065, so its centre is at
                // 0.0065; on the other axis it runs from -2.0088 to 1.9912, centred at -0.0088.
                // The three tooth children below use exactly these values as their offset, so
                // every tooth turns about the cog's centre.
                PartDefinition cog = up.m_171599_("cog", CubeListBuilder.m_171558_().m_171514_(54, 6).m_171488_(-1F, -0.9443F, -2.2883F, 2F, 2F, 3F, new CubeDeformation(-0.35F))
                        .m_171514_(27, 36).m_171488_(-1.9935F, -2.0088F, -1.0955F, 4F, 4F, 1F, new CubeDeformation(-0.025F))
                        .m_171514_(26, 35).m_171488_(-1.9935F, -2.0088F, -1.5955F, 4F, 4F, 2F, new CubeDeformation(-0.4F))
                        .m_171514_(23, 37).m_171488_(-3.4935F, -1.0088F, -1.5955F, 7F, 2F, 2F, new CubeDeformation(-0.45F)), PartPose.m_171419_(-0.0065F, -6.4991F, 6.3918F));
                    // The tooth copies differ only in their last value: -2.3562, -1.5708 and
                    // -0.7854, which are -3π/4, -π/2 and -π/4. Together with the unrotated 7-long
                    // bar in cog itself, they spread four bars around the centre at 45-degree
                    // steps.
                    cog.m_171599_("tooth_4_r1", CubeListBuilder.m_171558_().m_171514_(23, 37).m_171488_(-3.5F, -1F, -0.5F, 7F, 2F, 2F, new CubeDeformation(-0.45F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0F, 0F, -2.3562F));
                    cog.m_171599_("tooth_3_r1", CubeListBuilder.m_171558_().m_171514_(23, 37).m_171488_(-3.5F, -1F, -0.5F, 7F, 2F, 2F, new CubeDeformation(-0.45F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0F, 0F, -1.5708F));
                    cog.m_171599_("tooth_2_r1", CubeListBuilder.m_171558_().m_171514_(23, 37).m_171488_(-3.5F, -1F, -0.5F, 7F, 2F, 2F, new CubeDeformation(-0.45F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0F, 0F, -0.7854F));
                up.m_171599_("core_layer", CubeListBuilder.m_171558_().m_171514_(0, 45).m_171488_(-2F, -2.5F, -0.45F, 4F, 3F, 0F, new CubeDeformation(0F)), PartPose.m_171419_(0F, -3.5F, -3.55F));
                PartDefinition arm_l = up.m_171599_("arm_l", CubeListBuilder.m_171558_().m_171514_(29, 0).m_171488_(-1F, -2F, -2F, 3F, 4F, 4F, new CubeDeformation(0F))
                        .m_171514_(45, 5).m_171488_(-0.5F, 2F, -1F, 2F, 5F, 2F, new CubeDeformation(0F)), PartPose.m_171423_(6F, -8F, 0.5F, 0F, 0F, -0.0873F));
                    // forearm_l holds no boxes of its own. Its shape comes from the child
                    // forearm_r1, which is turned by -1.5708 (-π/2) in its fourth value, while
                    // cog_l and cannon_l hang off forearm_l so they follow any movement given to
                    // it.
                    PartDefinition forearm_l = arm_l.m_171599_("forearm_l", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.4128F, 5.9962F, 0F));
                        forearm_l.m_171599_("forearm_r1", CubeListBuilder.m_171558_().m_171514_(22, 22).m_171488_(-2F, 0F, -2F, 4F, 8F, 4F, new CubeDeformation(0F)), PartPose.m_171423_(0F, 2F, 2F, -1.5708F, 0F, 0F));
                        // The base box spans z from -2 to -1, centred at -1.5, which is the offset
                        // every tooth child uses, so the teeth share the base bar's centre. The
                        // tooth angles here are positive, mirroring the negative ones on cog_r.
                        PartDefinition cog_l = forearm_l.m_171599_("cog_l", CubeListBuilder.m_171558_().m_171514_(35, 23).m_171488_(-2F, -0.5F, -2F, 4F, 1F, 1F, new CubeDeformation(0F)), PartPose.m_171419_(0F, 2F, -5F));
                            cog_l.m_171599_("tooth_4_r2", CubeListBuilder.m_171558_().m_171514_(35, 23).m_171488_(-2F, -0.5F, -0.5F, 4F, 1F, 1F, new CubeDeformation(0F)), PartPose.m_171423_(0F, 0F, -1.5F, 0F, 0F, 2.3562F));
                            cog_l.m_171599_("tooth_3_r2", CubeListBuilder.m_171558_().m_171514_(35, 23).m_171488_(-2F, -0.5F, -0.5F, 4F, 1F, 1F, new CubeDeformation(0F)), PartPose.m_171423_(0F, 0F, -1.5F, 0F, 0F, 1.5708F));
                            cog_l.m_171599_("tooth_2_r2", CubeListBuilder.m_171558_().m_171514_(35, 23).m_171488_(-2F, -0.5F, -0.5F, 4F, 1F, 1F, new CubeDeformation(0F)), PartPose.m_171423_(0F, 0F, -1.5F, 0F, 0F, 0.7854F));
                        // cannon_l sits 11 units along negative z from the forearm pivot, 6 past
                        // cog_l at -5. Its three boxes step from a 3-by-3 face down to two 2-by-2
                        // faces along z.
                        PartDefinition cannon_l = forearm_l.m_171599_("cannon_l", CubeListBuilder.m_171558_().m_171514_(40, 13).m_171488_(-1.5F, -1.5F, 3F, 3F, 3F, 1F, new CubeDeformation(0F))
                                .m_171514_(40, 14).m_171488_(-1F, -1F, 2F, 2F, 2F, 1F, new CubeDeformation(0F))
                                .m_171514_(10, 29).m_171488_(-1F, -1F, -0.225F, 2F, 2F, 1F, new CubeDeformation(-0.25F)), PartPose.m_171419_(0F, 2F, -11F));
                            cannon_l.m_171599_("cannon_r1", CubeListBuilder.m_171558_().m_171514_(57, 0).m_171488_(-0.5F, -1F, -0.5F, 1F, 2F, 1F, new CubeDeformation(0F)), PartPose.m_171423_(0F, 0F, 1F, -1.5708F, 0F, 0F));
                // The right arm mirrors the left: the x offset is -6 instead of 6 and the angle is
                // 0.0873 instead of -0.0873. Each width-3 box starts one unit further negative,
                // spanning -2 to 1 rather than -1 to 2, so the pair stays symmetric about the
                // arm's pivot. Every box on this side is wrapped in the m_171480_ /
                // m_171555_(false) pair.
                PartDefinition arm_r = up.m_171599_("arm_r", CubeListBuilder.m_171558_().m_171514_(29, 0).m_171480_().m_171488_(-2F, -2F, -2F, 3F, 4F, 4F, new CubeDeformation(0F)).m_171555_(false)
                        .m_171514_(45, 5).m_171480_().m_171488_(-1.5F, 2F, -1F, 2F, 5F, 2F, new CubeDeformation(0F)).m_171555_(false), PartPose.m_171423_(-6F, -8F, 0.5F, 0F, 0F, 0.0873F));
                    // The -0.4128 offset is the negated 0.4128 of forearm_l, keeping both forearms
                    // at matching distances from the body's centre line.
                    PartDefinition forearm_r = arm_r.m_171599_("forearm_r", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.4128F, 5.9962F, 0F));
                        forearm_r.m_171599_("forearm_r2", CubeListBuilder.m_171558_().m_171514_(22, 22).m_171480_().m_171488_(-2F, 0F, -2F, 4F, 8F, 4F, new CubeDeformation(0F)).m_171555_(false), PartPose.m_171423_(0F, 2F, 2F, -1.5708F, 0F, 0F));
                        PartDefinition cog_r = forearm_r.m_171599_("cog_r", CubeListBuilder.m_171558_().m_171514_(35, 23).m_171480_().m_171488_(-2F, -0.5F, -2F, 4F, 1F, 1F, new CubeDeformation(0F)).m_171555_(false), PartPose.m_171419_(0F, 2F, -5F));
                            cog_r.m_171599_("tooth_4_r3", CubeListBuilder.m_171558_().m_171514_(35, 23).m_171480_().m_171488_(-2F, -0.5F, -0.5F, 4F, 1F, 1F, new CubeDeformation(0F)).m_171555_(false), PartPose.m_171423_(0F, 0F, -1.5F, 0F, 0F, -2.3562F));
                            cog_r.m_171599_("tooth_3_r3", CubeListBuilder.m_171558_().m_171514_(35, 23).m_171480_().m_171488_(-2F, -0.5F, -0.5F, 4F, 1F, 1F, new CubeDeformation(0F)).m_171555_(false), PartPose.m_171423_(0F, 0F, -1.5F, 0F, 0F, -1.5708F));
                            cog_r.m_171599_("tooth_2_r3", CubeListBuilder.m_171558_().m_171514_(35, 23).m_171480_().m_171488_(-2F, -0.5F, -0.5F, 4F, 1F, 1F, new CubeDeformation(0F)).m_171555_(false), PartPose.m_171423_(0F, 0F, -1.5F, 0F, 0F, -0.7854F));
                        PartDefinition cannon_r = forearm_r.m_171599_("cannon_r", CubeListBuilder.m_171558_().m_171514_(40, 13).m_171480_().m_171488_(-1.5F, -1.5F, 3F, 3F, 3F, 1F, new CubeDeformation(0F)).m_171555_(false)
                                .m_171514_(40, 14).m_171480_().m_171488_(-1F, -1F, 2F, 2F, 2F, 1F, new CubeDeformation(0F)).m_171555_(false)
                                .m_171514_(10, 29).m_171480_().m_171488_(-1F, -1F, -0.225F, 2F, 2F, 1F, new CubeDeformation(-0.25F)).m_171555_(false), PartPose.m_171419_(0F, 2F, -11F));
                            cannon_r.m_171599_("cannon_r2", CubeListBuilder.m_171558_().m_171514_(57, 0).m_171480_().m_171488_(-0.5F, -1F, -0.5F, 1F, 2F, 1F, new CubeDeformation(0F)).m_171555_(false), PartPose.m_171423_(0F, 0F, 1F, -1.5708F, 0F, 0F));
                up.m_171599_("eyes_layer", CubeListBuilder.m_171558_().m_171514_(0, 39).m_171488_(-1.05F, -5.85F, -2.25F, 2F, 2F, 2F, new CubeDeformation(-0.455F))
                        .m_171514_(0, 43).m_171488_(-2F, -0.5F, -2.8F, 4F, 1F, 1F, new CubeDeformation(0.01F)), PartPose.m_171419_(0F, -9F, -1.5F));
            // down has a zero pose, so its box and the legs are placed purely by their own
            // numbers. The box from -18 to -14 meets up's pivot height of -18, and the legs hang
            // from -15.
            PartDefinition down = sentry.m_171599_("down", CubeListBuilder.m_171558_().m_171514_(0, 22).m_171488_(-2.5F, -18F, -2.5F, 5F, 4F, 6F, new CubeDeformation(0F)), PartPose.m_171419_(0F, 0F, 0F));
                PartDefinition left_leg = down.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(43, 0).m_171488_(-1F, -1F, -1.5F, 2F, 9F, 3F, new CubeDeformation(0F)), PartPose.m_171419_(2.5F, -15F, 0.5F));
                    // Each calf hangs 7 below its leg's pivot, inside the leg's 9-tall box, which
                    // runs from -1 to 8.
                    left_leg.m_171599_("left_calf", CubeListBuilder.m_171558_().m_171514_(46, 12).m_171488_(-2F, 0F, -2.5F, 4F, 8F, 5F, new CubeDeformation(0F)), PartPose.m_171419_(0F, 7F, 0F));
                PartDefinition right_leg = down.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(44, 0).m_171480_().m_171488_(-1F, -1F, -1.5F, 2F, 9F, 3F, new CubeDeformation(0F)).m_171555_(false), PartPose.m_171419_(-2.5F, -15F, 0.5F));
                    right_leg.m_171599_("right_calf", CubeListBuilder.m_171558_().m_171514_(46, 12).m_171480_().m_171488_(-2F, 0F, -2.5F, 4F, 8F, 5F, new CubeDeformation(0F)).m_171555_(false), PartPose.m_171419_(0F, 7F, 0F));


        // Every texture offset given above, such as (54, 6) on cog or (57, 0) on the cannon tips,
        // has to fall within these 64-by-64 bounds.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Runs on every frame for this entity. The steps write onto the same parts, so their order
     * decides what is shown: reset first, then the head angles, then the clips, with later clips
     * applied over earlier ones.
     */
    @Override
    public void m_6973_(SentryPistolEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Every part reachable from the root goes through m_233569_ before anything below writes
        // to it, so values from the previous frame's clips do not pile up into this frame.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
        // The head angles come in degrees and are divided by 180/π, about 57.2958, to get radians.
        // For example, a yaw of 90 becomes 1.5708. Only up receives them, so the scope, eyes, cog
        // and arms turn with it while the legs under down keep facing the body.
        this.up.f_104204_ = netHeadYaw / (180f / (float)Math.PI);
        this.up.f_104203_ = headPitch / (180f / (float)Math.PI);

        // Each time-based clip is driven by ageInTicks and by its own state object on the entity,
        // so the entity side decides which clips run at any moment.
        this.m_233381_(entity.idleAnimationState, CogsAnimations.EngineIdle, ageInTicks);
        this.m_233381_(entity.cogAnimationState, CogsAnimations.Cog, ageInTicks);
        // Unlike the clips around it, the walk clip is driven by limbSwing and limbSwingAmount
        // rather than ageInTicks. Because of that, it moves only as far as the entity's limb
        // movement values allow.
        this.m_267799_(CogsAnimations.Walk, limbSwing, limbSwingAmount, 2f, 2.5f);
        this.m_233381_(entity.rangedAttackRightAnimationState, CogsAnimations.GunShootR, ageInTicks);
        this.m_233381_(entity.rangedAttackLeftAnimationState, CogsAnimations.GunShootL, ageInTicks);

        // The death clip is applied last, so on any part it shares with the clips above, it is
        // written after them.
        this.m_233381_(entity.deathAnimationState, CogsAnimations.DrillerDeath, ageInTicks);

        }

    /**
     * Drawing starts at sentry, so every part in the tree is drawn through it. A part added
     * outside that tree would not appear.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        sentry.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * The same sentry root is what the reset step in m_6973_ walks through, so every part reset
     * there is also one drawn by m_7695_.
     */
    @Override
    public ModelPart m_142109_() {
        return sentry;
    }
}
