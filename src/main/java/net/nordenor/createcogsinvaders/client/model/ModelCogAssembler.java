/*
 * Defines and draws a hand-built entity model: createBodyLayer declares a tree of named parts with
 * their cubes and pose numbers, the constructor reads those parts back by name from a root
 * ModelPart into public fields, m_7695_ draws the tree from its two top parts, and m_6973_ sets
 * the head from yaw and pitch. The constructor therefore expects a root whose children carry
 * exactly the names and nesting createBodyLayer declares. The class is generic over any Entity but
 * reads nothing from the entity itself.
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

public class ModelCogAssembler<T extends Entity> extends EntityModel<T> {

    /**
     * Key for this model's layer: namespace create_cogs_invaders, path model_cog_assembler, layer
     * name main.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("create_cogs_invaders", "model_cog_assembler"), "main");

    /**
     * The fields form one tree: up holds head (with eye_layer) and body, body holds core,
     * core_layer, cog and the two arms, each arm holds its forearm, and down stands apart as a
     * second top part.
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
    public final ModelPart down;

    /**
     * Walks the tree by name, top parts from root and each nested part from its parent field, so
     * the order matters: up must be read before head and body, and each arm before its forearm.
     * The helper parts tooth_2_r1, tooth_3_r1, tooth_4_r1, left_arm_r1 and right_arm_r1 get no
     * field and are reached only through their parents.
     */
    public ModelCogAssembler(ModelPart root) {
        this.up = root.m_171324_("up");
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
        this.down = root.m_171324_("down");
    }

    /**
     * Each part is attached to the PartDefinition of its parent, so the nesting built here is the
     * nesting the constructor walks; renaming a part here without renaming it there breaks the
     * lookup.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // up holds no cubes and serves only as the parent of head and body; its pose numbers (0,
        // 11, 0) are exactly negated by head's (0, -11, 0).
        PartDefinition up = partdefinition.m_171599_("up", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 11.0F, 0.0F));

        // Each texture pair is followed by its cube; the second (19, 11) and (24, 2) cubes start
        // at x -2.75 instead of 0.75, which for width 2 mirrors 0.75..2.75 onto -2.75..-0.75
        // across x 0.
        PartDefinition head = up.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 52).m_171488_(-4.0F, -9.75F, -4.0F, 8.0F, 4.0F, 8.0F, new CubeDeformation(-0.25F))
                .m_171514_(0, 0).m_171488_(-4.0F, -6.0F, -4.0F, 8.0F, 6.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(19, 11).m_171488_(0.75F, -4.0F, -4.25F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(19, 11).m_171480_().m_171488_(-2.75F, -4.0F, -4.25F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(24, 2).m_171488_(0.75F, -4.0F, -4.8F, 2.0F, 2.0F, 2.0F, new CubeDeformation(-0.5F))
                .m_171514_(24, 2).m_171480_().m_171488_(-2.75F, -4.0F, -4.8F, 2.0F, 2.0F, 2.0F, new CubeDeformation(-0.5F)).m_171555_(false)
                .m_171514_(56, 10).m_171488_(-1.5F, -9.5F, -0.5F, 3.0F, 4.0F, 1.0F, new CubeDeformation(-0.5F)), PartPose.m_171419_(0.0F, -11.0F, 0.0F));

        // Two 2, 2, 2 cubes on texture pair (0, 2) with CubeDeformation -0.48, attached under head
        // rather than to up, so they sit inside the head's subtree.
        PartDefinition eye_layer = head.m_171599_("eye_layer", CubeListBuilder.m_171558_()
                .m_171514_(0, 2).m_171488_(2.5F, -1.5F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(-0.48F))
                .m_171514_(0, 2).m_171480_().m_171488_(-1.0F, -1.5F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(-0.48F)).m_171555_(false), PartPose.m_171419_(-1.75F, -2.5F, -3.8F));

        // Pose numbers all zero; body is the parent of core, core_layer, cog and both arms.
        PartDefinition body = up.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 16).m_171488_(-4.5F, -11.0F, -3.0F, 9.0F, 12.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 34).m_171488_(-4.0F, 1.0F, -2.0F, 8.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // core and cog share their first two pose numbers (-0.0065, -4.9991) and differ only in
        // the third (-2.0082 against 4.3918); both start with a 3, 3, 1 cube on texture pair (40,
        // 11), here with deformation -0.05 and on cog -0.025.
        PartDefinition core = body.m_171599_("core", CubeListBuilder.m_171558_()
                .m_171514_(40, 11).m_171488_(-1.4935F, -1.5009F, -1.2418F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.05F))
                .m_171514_(31, 18).m_171488_(-2.4935F, -2.5009F, -2.6468F, 5.0F, 5.0F, 3.0F, new CubeDeformation(-1.45F)), PartPose.m_171419_(-0.0065F, -4.9991F, -2.0082F));

        // Repeats core's 5, 5, 3 cube with deformation -1.45 but reads texture pair (48, 18)
        // instead of (31, 18), and hangs from body rather than from core, with its own pose.
        PartDefinition core_layer = body.m_171599_("core_layer", CubeListBuilder.m_171558_()
                .m_171514_(48, 18).m_171488_(-2.5F, -4.0F, -0.356F, 5.0F, 5.0F, 3.0F, new CubeDeformation(-1.45F)), PartPose.m_171419_(0.0F, -3.5F, -4.3F));

        // cog's last cube (pair (33, 11), 6, 2, 2, deformation -0.55) has the same shape as each
        // tooth child below.
        PartDefinition cog = body.m_171599_("cog", CubeListBuilder.m_171558_()
                .m_171514_(50, 11).m_171488_(-0.5F, -0.5F, -1.75F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(40, 11).m_171488_(-1.4935F, -1.5088F, -1.0955F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.025F))
                .m_171514_(42, 12).m_171488_(-0.9935F, -1.0088F, -1.0955F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(33, 11).m_171488_(-2.9935F, -1.0088F, -1.5955F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171419_(-0.0065F, -4.9991F, 4.3918F));

        // The three tooth parts are identical cubes under cog that differ only in their last pose
        // number, stepping by -0.7854: -0.7854, -1.5708, -2.3562; with cog's own copy at 0 the
        // four copies are evenly spaced.
        PartDefinition tooth_4_r1 = cog.m_171599_("tooth_4_r1", CubeListBuilder.m_171558_()
                .m_171514_(33, 11).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -2.3562F));

        PartDefinition tooth_3_r1 = cog.m_171599_("tooth_3_r1", CubeListBuilder.m_171558_()
                .m_171514_(33, 11).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -1.5708F));

        PartDefinition tooth_2_r1 = cog.m_171599_("tooth_2_r1", CubeListBuilder.m_171558_()
                .m_171514_(33, 11).m_171488_(-3.0F, -1.0F, -0.5F, 6.0F, 2.0F, 2.0F, new CubeDeformation(-0.55F)), PartPose.m_171423_(0.0065F, -0.0088F, -1.0955F, 0.0F, 0.0F, -0.7854F));

        // Pose x 5.5 with last number -0.0873; right_arm uses -5.5 and 0.0873, so the two arms
        // must be edited together.
        PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_()
                .m_171514_(32, 0).m_171488_(-1.0F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.5F, -9.0F, 0.0F, 0.0F, 0.0F, -0.0873F));

        // Helper part with no field; its pose (-4.9728, 22.0578, 0, 3.1416, 0, 0) reappears in
        // right_arm_r1 with x negated, and its cube x start 4.5 for width 2 mirrors right's -6.5.
        PartDefinition left_arm_r1 = left_arm.m_171599_("left_arm_r1", CubeListBuilder.m_171558_()
                .m_171514_(46, 0).m_171488_(4.5F, 12.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.9728F, 22.0578F, 0.0F, 3.1416F, 0.0F, 0.0F));

        // Seven cubes, each mirrored in right_forearm: a cube starting at x -1.25 with width 2
        // spans -1.25..0.75, and the right side's -0.75 spans -0.75..1.25. Both forearms share the
        // pose number 1.9199 and the offsets 10.0578 with x ±0.7772.
        PartDefinition left_forearm = left_arm.m_171599_("left_forearm", CubeListBuilder.m_171558_()
                .m_171514_(7, 7).m_171488_(-1.25F, -1.5F, -1.5F, 2.0F, 3.0F, 3.0F, new CubeDeformation(0.01F))
                .m_171514_(54, 0).m_171488_(-1.75F, -7.0F, -1.0F, 3.0F, 7.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(6, 5).m_171488_(-1.25F, -10.0F, -2.0F, 2.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(32, 0).m_171488_(-1.75F, -11.0F, -2.0F, 3.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(48, 2).m_171488_(-0.75F, -11.5F, -2.5F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(50, 11).m_171488_(-1.25F, -14.0F, 1.25F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(50, 11).m_171488_(-1.25F, -14.0F, -2.25F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.7772F, 10.0578F, 0.0F, 1.9199F, 0.0F, 0.0F));

        // Same texture pair (32, 0) and 3, 4, 4 cube as left_arm, with the x start -2.0 mirroring
        // left's -1.0 for width 3 (-1..2 becomes -2..1).
        PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_()
                .m_171514_(32, 0).m_171480_().m_171488_(-2.0F, -2.0F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.5F, -9.0F, 0.0F, 0.0F, 0.0F, 0.0873F));

        PartDefinition right_arm_r1 = right_arm.m_171599_("right_arm_r1", CubeListBuilder.m_171558_()
                .m_171514_(46, 0).m_171480_().m_171488_(-6.5F, 12.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(4.9728F, 22.0578F, 0.0F, 3.1416F, 0.0F, 0.0F));

        // Texture pairs, sizes and deformations match left_forearm cube for cube; only the x
        // starts are mirrored.
        PartDefinition right_forearm = right_arm.m_171599_("right_forearm", CubeListBuilder.m_171558_()
                .m_171514_(7, 7).m_171480_().m_171488_(-0.75F, -1.5F, -1.5F, 2.0F, 3.0F, 3.0F, new CubeDeformation(0.01F)).m_171555_(false)
                .m_171514_(54, 0).m_171480_().m_171488_(-1.25F, -7.0F, -1.0F, 3.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(6, 5).m_171480_().m_171488_(-0.75F, -10.0F, -2.0F, 2.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(32, 0).m_171480_().m_171488_(-1.25F, -11.0F, -2.0F, 3.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(48, 2).m_171480_().m_171488_(-0.25F, -11.5F, -2.5F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(50, 11).m_171480_().m_171488_(-0.75F, -14.0F, 1.25F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(50, 11).m_171480_().m_171488_(-0.75F, -14.0F, -2.25F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.7772F, 10.0578F, 0.0F, 1.9199F, 0.0F, 0.0F));

        // down is a second child of the root, not of up, so the head change in m_6973_ never
        // reaches it; its two thin (0, 43) cubes start at x 0.5 and -4.5, mirrors for width 4
        // (0.5..4.5 and -4.5..-0.5).
        PartDefinition down = partdefinition.m_171599_("down", CubeListBuilder.m_171558_()
                .m_171514_(28, 28).m_171488_(-5.0F, -7.0F, -4.0F, 10.0F, 6.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 43).m_171488_(0.5F, -1.0F, -3.5F, 4.0F, 1.0F, 7.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 43).m_171480_().m_171488_(-4.5F, -1.0F, -3.5F, 4.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // Every texture pair used above has both numbers below the 64 and 64 passed here, the
        // largest being (56, 10) and (0, 52).
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Only up and down are drawn directly, each given the same pose stack, buffer, light, overlay
     * and color; every other field sits below up, so a new top part added in createBodyLayer would
     * also need its own call here.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        up.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        down.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Dividing by 180/π turns degrees into radians: a yaw of 90 gives 90 / 57.2958 ≈ 1.5708.
        // Both head values are overwritten, not added to, on every call.
        this.head.f_104204_ = netHeadYaw / (180F / (float) Math.PI);
        this.head.f_104203_ = headPitch / (180F / (float) Math.PI);
    }
}
