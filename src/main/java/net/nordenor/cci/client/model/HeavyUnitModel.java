/*
 * Defines and animates a tracked, turret-topped entity model for HeavyUnitEntity on the Minecraft
 * client. createBodyLayer builds the part tree, box geometry and texture layout as a
 * LayerDefinition. The constructor receives the baked root and looks up parts by the same names,
 * so any rename must be made in both places. Each frame, setupAnim clears every pose and aims the
 * upper body and both guns from the look angles. It then lays the entity's animation states on
 * top, and renderToBuffer draws the whole tree from "military".
 */
package net.nordenor.cci.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.cci.client.model.animations.MilitaryAnimations;
import net.nordenor.cci.entity.mob.HeavyUnitEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class HeavyUnitModel<T extends HeavyUnitEntity> extends HierarchicalModel<T> {
    /**
     * Top of the part tree; root() and renderToBuffer both use it, and every other field below is
     * reached through it.
     */
    private final ModelPart military;
    private final ModelPart heavy_unit;
    /**
     * Upper body that takes the look yaw, so everything parented under it turns with it while
     * "down" stays fixed.
     */
    private final ModelPart up;
    private final ModelPart head;
    private final ModelPart eyes_layer;
    /**
     * Both guns receive the same pitch in setupAnim; the hull itself never pitches.
     */
    private final ModelPart cannon;
    private final ModelPart cog_l;
    private final ModelPart nozzle_l;
    private final ModelPart gatling;
    private final ModelPart cog_r;
    private final ModelPart nozzle_r;
    private final ModelPart cog;
    private final ModelPart muffler_l;
    private final ModelPart muffler_r;
    private final ModelPart down;
    private final ModelPart connector;
    private final ModelPart core_layer;
    private final ModelPart track_l;
    private final ModelPart track_r;

    /**
     * Each getChild call is made on the part's real parent, so the chain here has to follow the
     * nesting built in createBodyLayer.
     */
    public HeavyUnitModel(ModelPart root) {
        this.military = root.getChild("military");
        this.heavy_unit = this.military.getChild("heavy_unit");
        this.up = this.heavy_unit.getChild("up");
        this.head = this.up.getChild("head");
        this.eyes_layer = this.head.getChild("eyes_layer");
        this.cannon = this.up.getChild("cannon");
        this.cog_l = this.cannon.getChild("cog_l");
        this.nozzle_l = this.cannon.getChild("nozzle_l");
        this.gatling = this.up.getChild("gatling");
        this.cog_r = this.gatling.getChild("cog_r");
        // nozzle_r hangs under cog_r rather than under gatling, so it turns whenever cog_r turns;
        // nozzle_l, by contrast, sits directly under cannon.
        this.nozzle_r = this.cog_r.getChild("nozzle_r");
        this.cog = this.up.getChild("cog");
        this.muffler_l = this.up.getChild("muffler_l");
        this.muffler_r = this.up.getChild("muffler_r");
        this.down = this.heavy_unit.getChild("down");
        this.connector = this.down.getChild("connector");
        this.core_layer = this.connector.getChild("core_layer");
        this.track_l = this.down.getChild("track_l");
        this.track_r = this.down.getChild("track_r");
    }

    /**
     * Offsets and box corners are in model pixels relative to the parent's pivot, with y growing
     * downward; texOffs picks each box's corner on the texture sheet sized at the end.
     */
    public static net.minecraft.client.model.geom.builders.LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // A y offset of 24 puts the tree's origin at the level entity models treat as the ground,
        // so the negative y values below raise the body above it.
        PartDefinition military = partdefinition.addOrReplaceChild("military", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

        PartDefinition heavy_unit = military.addOrReplaceChild("heavy_unit", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // The pivot at y -27.6875 is the point the yaw turns around; the main hull box spans y
        // -27.3125 to -1.3125 and z -14.25 to 13.75 around it.
        PartDefinition up = heavy_unit.addOrReplaceChild("up", CubeListBuilder.create().texOffs(3, 94).addBox(-12.0F, -29.25F, -10.0F, 24.0F, 2.0F, 20.0F, new CubeDeformation(0.0F))
                .texOffs(0, 0).addBox(-16.0F, -27.3125F, -14.25F, 32.0F, 26.0F, 28.0F, new CubeDeformation(0.0F))
                .texOffs(0, 60).addBox(-17.0F, -1.3125F, -15.25F, 34.0F, 2.0F, 30.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -27.6875F, 0.25F));

        // With the offset z -15.05, the face plate (z -2.95 to 1.05) spans z -18.0 to -14.0 in
        // up's space, reaching 0.25 into the hull's front at -14.25.
        PartDefinition head = up.addOrReplaceChild("head", CubeListBuilder.create().texOffs(121, 42).addBox(-6.0F, -6.6875F, -2.95F, 12.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                .texOffs(103, 81).addBox(-3.5F, -4.2F, -3.15F, 7.0F, 7.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(101, 64).mirror().addBox(3.5F, -2.2F, -3.15F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).mirror(false)
                .texOffs(101, 64).mirror().addBox(-6.5F, -2.2F, -3.15F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).mirror(false)
                .texOffs(0, 1).addBox(-3.0F, -1.7F, -3.45F, 6.0F, 2.0F, 1.0F, new CubeDeformation(-0.2F))
                .texOffs(14, 1).addBox(4.0F, -1.7F, -3.25F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(14, 1).addBox(-6.0F, -1.7F, -3.25F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -16.5625F, -15.05F));

        // The eye boxes line up with the head's small boxes: offset y -2.2 plus box y 0.5 gives
        // -1.7, and z 1.05 plus -4.5 gives -3.45. Shrinking by -0.18 instead of -0.2, or growing
        // by 0.02 instead of 0, puts their faces 0.02 outside the matching head boxes.
        head.addOrReplaceChild("eyes_layer", CubeListBuilder.create().texOffs(0, 5).addBox(-3.0F, 0.5F, -4.5F, 6.0F, 2.0F, 1.0F, new CubeDeformation(-0.18F))
                .texOffs(14, 5).addBox(4.0F, 0.5F, -4.3F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.02F))
                .texOffs(14, 5).addBox(-6.0F, 0.5F, -4.3F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.02F)), PartPose.offset(0.0F, -2.2F, 1.05F));

        // Sits at x 21 on one side of the hull, mirrored by gatling at -21. Its pivot at y
        // -13.3125 is where the pitch tips the gun.
        PartDefinition cannon = up.addOrReplaceChild("cannon", CubeListBuilder.create().texOffs(92, 0).addBox(-5.0F, -6.0F, -5.9F, 10.0F, 12.0F, 12.0F, new CubeDeformation(0.0F))
                .texOffs(124, 0).addBox(-4.0F, -4.0F, -8.9F, 8.0F, 8.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(146, 1).addBox(-3.5F, -3.5F, -14.9F, 7.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(21.0F, -13.3125F, -0.35F));

        // Turning -1.5708 about y lays the 10-long x extent along z; centred at -19.9, it covers z
        // -24.9 to -14.9 and meets the front box at -14.9.
        cannon.addOrReplaceChild("tube_r1", CubeListBuilder.create().texOffs(136, 11).addBox(-5.0F, -2.5F, -2.5F, 10.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, -19.9F, 0.0F, -1.5708F, 0.0F));

        // The base bar and three copies turned by 0.7854, 1.5708 and 2.3562 about z make four
        // crossing bars. Because the copies are children, turning cog_l turns all of them.
        PartDefinition cog_l = cannon.addOrReplaceChild("cog_l", CubeListBuilder.create().texOffs(121, 25).addBox(-4.5F, -1.0F, -2.0F, 9.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, -10.9F));

        cog_l.addOrReplaceChild("tooth4_r1", CubeListBuilder.create().texOffs(121, 25).addBox(-4.5F, -1.0F, -2.0F, 9.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 2.3562F));

        cog_l.addOrReplaceChild("tooth3_r1", CubeListBuilder.create().texOffs(121, 25).addBox(-4.5F, -1.0F, -2.0F, 9.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

        cog_l.addOrReplaceChild("tooth2_r1", CubeListBuilder.create().texOffs(121, 25).addBox(-4.5F, -1.0F, -2.0F, 9.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.7854F));

        // Offset plus box corner gives x -3..3, y -3..3 and z -30.9..-24.9 in cannon space: a cube
        // centred on the barrel axis that starts where the tube ends.
        cannon.addOrReplaceChild("nozzle_l", CubeListBuilder.create().texOffs(148, 22).addBox(18.0F, -2.0F, 5.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(-21.0F, -1.0F, -35.9F));

        // Repeats cannon's first two boxes. mirror() flips the texture mapping of the next box,
        // and mirror(false) switches it back so later boxes are unaffected.
        PartDefinition gatling = up.addOrReplaceChild("gatling", CubeListBuilder.create().texOffs(92, 0).mirror().addBox(-5.0F, -6.0F, -5.9F, 10.0F, 12.0F, 12.0F, new CubeDeformation(0.0F)).mirror(false)
                .texOffs(124, 0).mirror().addBox(-4.0F, -4.0F, -8.9F, 8.0F, 8.0F, 3.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offset(-21.0F, -13.3125F, -0.35F));

        // Besides its bar, cog_r holds two end plates at z -4..-2 and -14..-12, so the tubes and
        // nozzle under it spin with it.
        PartDefinition cog_r = gatling.addOrReplaceChild("cog_r", CubeListBuilder.create().texOffs(121, 25).mirror().addBox(-4.5F, -1.0F, -2.0F, 9.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).mirror(false)
                .texOffs(146, 1).mirror().addBox(-3.5F, -3.5F, -4.0F, 7.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false)
                .texOffs(146, 1).mirror().addBox(-3.5F, -3.5F, -14.0F, 7.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offset(0.0F, 0.0F, -10.9F));

        // Four identical tubes placed at (±2, ±2) around the barrel axis, each turned by 1.5708
        // about x and z.
        cog_r.addOrReplaceChild("tube4_r1", CubeListBuilder.create().texOffs(130, 68).addBox(-1.0F, -11.0F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-2.0F, -2.0F, -5.0F, 1.5708F, 0.0F, 1.5708F));

        cog_r.addOrReplaceChild("tube3_r1", CubeListBuilder.create().texOffs(130, 68).addBox(-1.0F, -11.0F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-2.0F, 2.0F, -5.0F, 1.5708F, 0.0F, 1.5708F));

        cog_r.addOrReplaceChild("tube2_r1", CubeListBuilder.create().texOffs(130, 68).addBox(-1.0F, -11.0F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(2.0F, 2.0F, -5.0F, 1.5708F, 0.0F, 1.5708F));

        cog_r.addOrReplaceChild("tube1_r1", CubeListBuilder.create().texOffs(130, 68).addBox(-1.0F, -11.0F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(2.0F, -2.0F, -5.0F, 1.5708F, 0.0F, 1.5708F));

        // Mirrored versions of cog_l's teeth, turned by the same angles with the sign flipped.
        cog_r.addOrReplaceChild("tooth4_r2", CubeListBuilder.create().texOffs(121, 25).mirror().addBox(-4.5F, -1.0F, -2.0F, 9.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -2.3562F));

        cog_r.addOrReplaceChild("tooth3_r2", CubeListBuilder.create().texOffs(121, 25).mirror().addBox(-4.5F, -1.0F, -2.0F, 9.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

        cog_r.addOrReplaceChild("tooth2_r2", CubeListBuilder.create().texOffs(121, 25).mirror().addBox(-4.5F, -1.0F, -2.0F, 9.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.7854F));

        // Four 4x4 tiles, one per quadrant around the axis, each shrunk by 0.25 on every side, at
        // z -16.75 in front of the plates.
        cog_r.addOrReplaceChild("nozzle_r", CubeListBuilder.create().texOffs(165, 0).addBox(0.0F, -4.0F, -1.0F, 4.0F, 4.0F, 2.0F, new CubeDeformation(-0.25F))
                .texOffs(165, 0).addBox(0.0F, 0.0F, -1.0F, 4.0F, 4.0F, 2.0F, new CubeDeformation(-0.25F))
                .texOffs(165, 0).addBox(-4.0F, 0.0F, -1.0F, 4.0F, 4.0F, 2.0F, new CubeDeformation(-0.25F))
                .texOffs(165, 0).addBox(-4.0F, -4.0F, -1.0F, 4.0F, 4.0F, 2.0F, new CubeDeformation(-0.25F)), PartPose.offset(0.0F, 0.0F, -16.75F));

        // Placed at z 16.75, past the hull's rear face at 13.75, with a hub, disc, boss and cross
        // bar.
        PartDefinition cog = up.addOrReplaceChild("cog", CubeListBuilder.create().texOffs(124, 72).addBox(-2.0F, -2.0F, -3.0F, 4.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(99, 62).addBox(-6.0F, -6.0F, -1.5F, 12.0F, 12.0F, 3.0F, new CubeDeformation(-0.1F))
                .texOffs(99, 77).addBox(-4.0F, -4.0F, -2.0F, 8.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
                .texOffs(123, 83).addBox(-9.0F, -1.5F, -1.5F, 18.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -13.3125F, 16.75F));

        // Same pattern as cog_l: three rotated copies of the cross bar, all turning with cog.
        cog.addOrReplaceChild("tooth4_r3", CubeListBuilder.create().texOffs(123, 83).addBox(-9.0F, -1.5F, -1.5F, 18.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -2.3562F));

        cog.addOrReplaceChild("tooth3_r3", CubeListBuilder.create().texOffs(123, 83).addBox(-9.0F, -1.5F, -1.5F, 18.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

        cog.addOrReplaceChild("tooth2_r3", CubeListBuilder.create().texOffs(123, 83).addBox(-9.0F, -1.5F, -1.5F, 18.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.7854F));

        // Mounted at x 17, with a mirrored twin at -17. Both share the z 14.75 rear position near
        // the hull's top.
        up.addOrReplaceChild("muffler_l", CubeListBuilder.create().texOffs(145, 66).addBox(-2.0F, -5.5F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                .texOffs(154, 47).addBox(-1.0F, -8.5F, -1.0F, 2.0F, 16.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(145, 12).addBox(-1.5F, -8.4875F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(17.0F, -25.75F, 14.75F));

        up.addOrReplaceChild("muffler_r", CubeListBuilder.create().texOffs(145, 66).mirror().addBox(-2.0F, -5.5F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)).mirror(false)
                .texOffs(154, 47).mirror().addBox(-1.0F, -8.5F, -1.0F, 2.0F, 16.0F, 2.0F, new CubeDeformation(0.0F)).mirror(false)
                .texOffs(145, 12).mirror().addBox(-1.5F, -8.4875F, -1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offset(-17.0F, -25.75F, 14.75F));

        // Not touched by the yaw in setupAnim, so the tracks keep to the entity's facing while the
        // upper body turns.
        PartDefinition down = heavy_unit.addOrReplaceChild("down", CubeListBuilder.create().texOffs(0, 92).addBox(-13.0F, -28.0F, -11.0F, 26.0F, 6.0F, 22.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

        PartDefinition connector = down.addOrReplaceChild("connector", CubeListBuilder.create().texOffs(121, 32).addBox(-14.5F, 4.0625F, -14.75F, 9.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(10.0F, -20.0F, 0.0F));

        connector.addOrReplaceChild("connector_r1", CubeListBuilder.create().texOffs(173, 0).addBox(-8.0F, -14.0F, -9.5F, 15.0F, 28.0F, 19.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-9.5F, 7.5F, 0.0F, -1.5708F, 0.0F, 0.0F));

        // A box with depth 0 is drawn as a flat 9x7 plane.
        connector.addOrReplaceChild("core_layer", CubeListBuilder.create().texOffs(0, 9).addBox(-4.5F, -3.5F, -4.0F, 9.0F, 7.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(-10.0F, 7.5625F, -9.75F));

        // The side groups are empty pivots, shifted by ±0.5; their track and cover boxes, turned
        // 1.5708 about x, lay their 32 and 34 long y extents along the body.
        PartDefinition track_l = down.addOrReplaceChild("track_l", CubeListBuilder.create(), PartPose.offset(-0.5F, 0.0F, 0.0F));

        track_l.addOrReplaceChild("track_r1", CubeListBuilder.create().texOffs(166, 48).addBox(-6.0F, -16.0F, -10.0F, 12.0F, 32.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(14.0F, -10.0F, 0.0F, 1.5708F, 0.0F, 0.0F));

        track_l.addOrReplaceChild("cover_r1", CubeListBuilder.create().texOffs(97, 93).addBox(-6.0F, -17.0F, -10.0F, 13.0F, 34.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(14.0F, -20.0F, 0.0F, 1.5708F, 0.0F, 0.0F));

        PartDefinition track_r = down.addOrReplaceChild("track_r", CubeListBuilder.create(), PartPose.offset(0.5F, 0.0F, 0.0F));

        track_r.addOrReplaceChild("track_r2", CubeListBuilder.create().texOffs(166, 48).mirror().addBox(-6.0F, -16.0F, -10.0F, 12.0F, 32.0F, 10.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-14.0F, -10.0F, 0.0F, 1.5708F, 0.0F, 0.0F));

        track_r.addOrReplaceChild("cover_r2", CubeListBuilder.create().texOffs(97, 93).mirror().addBox(-7.0F, -17.0F, -10.0F, 13.0F, 34.0F, 12.0F, new CubeDeformation(0.0F)).mirror(false), PartPose.offsetAndRotation(-14.0F, -20.0F, 0.0F, 1.5708F, 0.0F, 0.0F));

        // The 256x256 size must match the texture used to draw the model, since every texOffs
        // above indexes into that sheet.
        return LayerDefinition.create(meshdefinition, 256, 256);
    }

    @Override
    public void setupAnim(HeavyUnitEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The look angles and the keyframe animations both build on the current pose, so it is
        // cleared first; otherwise values from earlier frames would carry over.
        this.root().getAllParts().forEach(ModelPart::resetPose);
        // Converts degrees to radians, e.g. a netHeadYaw of 90 gives about 1.5708.
        this.up.yRot = netHeadYaw * ((float)Math.PI / 180F);
        float pitch = headPitch * ((float)Math.PI / 180F);
        this.cannon.xRot = pitch;
        this.gatling.xRot = pitch;
        // Runs after the look angles so keyframes that move up, cannon or gatling combine with
        // them. Each call only has an effect while its AnimationState is started, and ageInTicks
        // drives its time.
        animate(entity.idleAnimationState, MilitaryAnimations.HeavyUnitIdle, ageInTicks);
        animate(entity.cogAnimationState, MilitaryAnimations.Cog, ageInTicks);
        animate(entity.rangedAttackAnimationState, MilitaryAnimations.CannonShoot, ageInTicks);
        animate(entity.gatlingAttackAnimationState, MilitaryAnimations.GatlingShoot, ageInTicks);
        animate(entity.deathAnimationState, MilitaryAnimations.HeavyDeath, ageInTicks);
        animate(entity.electroshockAnimationState, MilitaryAnimations.Flicker, ageInTicks);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        // Rendering military draws its children recursively, which covers every part built in
        // createBodyLayer.
        military.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }

    @Override
    public ModelPart root() {
        // resetPose in setupAnim and the animate calls find the parts through this root.
        return military;
    }
}
