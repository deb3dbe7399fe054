/*
 * Renders the fluid held by a fluid station block entity as a tinted translucent box whose height
 * follows the interpolated fill fraction. The box fits a fixed region of the block, defined for a
 * north-facing block and rotated to the block's horizontal facing. render works out the height,
 * rotation and light, and renderFluidCuboid emits six faces through addQuad or addQuadCustomUV,
 * which feed addVertex. Subclasses only bind a block entity type.
 */
package net.nordenor.cci.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.nordenor.cci.block.entity.AbstractFluidStationBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidStack;

public abstract class AbstractStationFluidRenderer<T extends AbstractFluidStationBlockEntity> implements BlockEntityRenderer<T> {
    /**
     * Every face is pulled 0.001 block inside its bound, and a box thinner than this is not drawn.
     */
    private static final float EPS = 0.001F;

    /**
     * Bounds in block units for the unrotated frame: x spans pixels 3 to 13, y spans 2.5 to 13.5,
     * and z spans 9 to 15.
     */
    private static final float MIN_X = 3f / 16f;
    private static final float MAX_X = 13f / 16f;
    private static final float MIN_Y = 5f / 32f;
    private static final float MAX_Y = 27f / 32f;
    private static final float MIN_Z = 9f / 16f;
    private static final float MAX_Z = 15f / 16f;

    @Override
    public void render(T be, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        FluidStack fluid = be.getFluid();
        // Skips drawing when the stored stack is empty or the amount is not positive, even if the
        // interpolated amount is still above zero.
        if (fluid.isEmpty() || be.getFluidAmount() <= 0) {
            return;
        }

        float visualAmount = be.getRenderedFluidAmount(partialTick);
        float rawFill = Mth.clamp(visualAmount / be.getCapacity(), 0f, 1f);
        float fill = rawFill;
        float minVisibleFill = 0.08F;

        float lowFillRange = 0.15F;

        // Stretch small fill levels so a nearly empty tank still shows some fluid
        if (visualAmount > 0f && rawFill < lowFillRange) {
            // Maps 0..0.15 onto 0.08..0.15. For example, rawFill 0.03 gives t = 0.2 and fill =
            // 0.08 + 0.2 * 0.07 = 0.094. At 0.15 both ranges meet, so the curve has no jump.
            float t = rawFill / lowFillRange;
            fill = minVisibleFill + t * (lowFillRange - minVisibleFill);
        }

        // Fill 0.5 puts the top at 5/32 + 22/32 * 0.5 = 0.5 block.
        float fluidTop = MIN_Y + (MAX_Y - MIN_Y) * fill;
        if (fluidTop <= MIN_Y + EPS) {
            return;
        }

        BlockState state = be.getBlockState();
        Direction facing = state.getValue(HorizontalDirectionalBlock.FACING);

        poseStack.pushPose();
        // Moving to the block center, rotating about Y and moving back turns the box about the
        // center instead of a corner. North keeps the defined bounds as they are.
        poseStack.translate(0.5, 0.0, 0.5);

        float rotation = switch (facing) {
            case SOUTH -> 180f;
            case WEST -> 90f;
            case EAST -> -90f;
            case NORTH -> 0f;
            default -> 0f;
        };

        poseStack.mulPose(Axis.YP.rotationDegrees(rotation));
        poseStack.translate(-0.5, 0.0, -0.5);

        float minX = MIN_X + EPS;
        float maxX = MAX_X - EPS;
        float minY = MIN_Y + EPS;
        float maxY = fluidTop - EPS;
        float minZ = MIN_Z + EPS;
        float maxZ = MAX_Z - EPS;

        // The pop before returning keeps the push at the start balanced.
        if (maxY <= minY) {
            poseStack.popPose();
            return;
        }

        int fluidLuminosity = fluid.getFluid().getFluidType().getLightLevel(fluid);
        // The fluid's own light level raises block light but never lowers it; block light 3 with
        // fluid light 12 gives 12. Sky light passes through unchanged.
        int blockLight = Math.max(LightTexture.block(packedLight), fluidLuminosity);
        int skyLight = LightTexture.sky(packedLight);
        int fluidLight = LightTexture.pack(blockLight, skyLight);

        renderFluidCuboid(poseStack, buffer, fluid, minX, minY, minZ, maxX, maxY, maxZ, fluidLight);
        poseStack.popPose();
    }

    private void renderFluidCuboid(PoseStack poseStack, MultiBufferSource buffer, FluidStack fluid, float minX, float minY, float minZ, float maxX, float maxY, float maxZ, int packedLight) {
        IClientFluidTypeExtensions fluidExt = IClientFluidTypeExtensions.of(fluid.getFluid());

        TextureAtlasSprite sprite = Minecraft.getInstance()
                .getTextureAtlas(InventoryMenu.BLOCK_ATLAS)
                .apply(fluidExt.getStillTexture(fluid));

        int tint = fluidExt.getTintColor(fluid);
        // Splits the ARGB tint into 0..1 channels. An alpha of 0, as in a tint with no alpha bits,
        // is treated as opaque so the fluid stays visible.
        float a = ((tint >> 24) & 0xFF) / 255f;
        float r = ((tint >> 16) & 0xFF) / 255f;
        float g = ((tint >> 8) & 0xFF) / 255f;
        float b = (tint & 0xFF) / 255f;

        if (a <= 0f) {
            a = 1f;
        }

        // The top face is 0.15 more opaque than the sides, capped at 1.
        float topAlpha = Math.min(1f, a + 0.15f);

        VertexConsumer vc = buffer.getBuffer(RenderType.translucent());
        PoseStack.Pose pose = poseStack.last();

        // The top measures about 9.97 by 5.97 pixels after the insets. spriteU and spriteV take
        // that share of the sprite, so the top texture is cropped rather than stretched.
        float topWidth = (maxX - minX) * 16f;
        float topDepth = (maxZ - minZ) * 16f;

        float topU0 = sprite.getU0();
        float topU1 = spriteU(sprite, topWidth);
        float topV0 = sprite.getV0();
        float topV1 = spriteV(sprite, topDepth);

        // The top face sits at maxY with an upward normal and the cropped UVs.
        addQuadCustomUV(vc, pose,
                minX, maxY, maxZ,
                maxX, maxY, maxZ,
                maxX, maxY, minZ,
                minX, maxY, minZ,
                topU0, topV1,
                topU1, topV1,
                topU1, topV0,
                topU0, topV0,
                r, g, b, topAlpha, packedLight,
                0f, 1f, 0f);

        addQuad(vc, pose,
                minX, minY, maxZ,
                maxX, minY, maxZ,
                maxX, minY, minZ,
                minX, minY, minZ,
                sprite, r, g, b, a, packedLight,
                0f, -1f, 0f);

        // The side faces and the bottom use the whole sprite whatever their size. Each face passes
        // its outward axis normal.
        addQuad(vc, pose,
                maxX, minY, minZ,
                minX, minY, minZ,
                minX, maxY, minZ,
                maxX, maxY, minZ,
                sprite, r, g, b, a, packedLight,
                0f, 0f, -1f);

        addQuad(vc, pose,
                minX, minY, maxZ,
                maxX, minY, maxZ,
                maxX, maxY, maxZ,
                minX, maxY, maxZ,
                sprite, r, g, b, a, packedLight,
                0f, 0f, 1f);

        addQuad(vc, pose,
                minX, minY, minZ,
                minX, minY, maxZ,
                minX, maxY, maxZ,
                minX, maxY, minZ,
                sprite, r, g, b, a, packedLight,
                -1f, 0f, 0f);

        addQuad(vc, pose,
                maxX, minY, maxZ,
                maxX, minY, minZ,
                maxX, maxY, minZ,
                maxX, maxY, maxZ,
                sprite, r, g, b, a, packedLight,
                1f, 0f, 0f);
    }

    private float spriteU(TextureAtlasSprite sprite, float pixels) {
        // Converts a pixel length to a sprite coordinate; 8 pixels lands halfway between U0 and
        // U1. Lengths over 16 pixels are clamped to the full sprite.
        return Mth.lerp(Mth.clamp(pixels / 16f, 0f, 1f), sprite.getU0(), sprite.getU1());
    }

    private float spriteV(TextureAtlasSprite sprite, float pixels) {
        return Mth.lerp(Mth.clamp(pixels / 16f, 0f, 1f), sprite.getV0(), sprite.getV1());
    }

    private void addQuad(VertexConsumer vc, PoseStack.Pose pose, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float x4, float y4, float z4, TextureAtlasSprite sprite, float r, float g, float b, float a, int light, float nx, float ny, float nz) {
        // The first vertex gets (u0, v1), then the UVs go round the sprite in the same order as
        // the four corners given.
        float u0 = sprite.getU0();
        float u1 = sprite.getU1();
        float v0 = sprite.getV0();
        float v1 = sprite.getV1();

        addVertex(vc, pose, x1, y1, z1, u0, v1, r, g, b, a, light, nx, ny, nz);
        addVertex(vc, pose, x2, y2, z2, u1, v1, r, g, b, a, light, nx, ny, nz);
        addVertex(vc, pose, x3, y3, z3, u1, v0, r, g, b, a, light, nx, ny, nz);
        addVertex(vc, pose, x4, y4, z4, u0, v0, r, g, b, a, light, nx, ny, nz);
    }

    private void addQuadCustomUV(VertexConsumer vc, PoseStack.Pose pose, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float x4, float y4, float z4, float u0, float v0, float u1, float v1, float u2, float v2, float u3, float v3, float r, float g, float b, float a, int light, float nx, float ny, float nz) {
        // The UV for each vertex comes from the caller, in corner order.
        addVertex(vc, pose, x1, y1, z1, u0, v0, r, g, b, a, light, nx, ny, nz);
        addVertex(vc, pose, x2, y2, z2, u1, v1, r, g, b, a, light, nx, ny, nz);
        addVertex(vc, pose, x3, y3, z3, u2, v2, r, g, b, a, light, nx, ny, nz);
        addVertex(vc, pose, x4, y4, z4, u3, v3, r, g, b, a, light, nx, ny, nz);
    }

    private void addVertex(VertexConsumer vc, PoseStack.Pose pose, float x, float y, float z, float u, float v, float r, float g, float b, float a, int light, float nx, float ny, float nz) {
        // Each vertex carries the color, UV, no overlay, the packed light and a normal transformed
        // by the pose.
        vc.addVertex(pose, x, y, z)
                .setColor(r, g, b, a)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light)
                .setNormal(pose, nx, ny, nz);
    }

    @Override
    public boolean shouldRenderOffScreen(T blockEntity) {
        // Not drawn while the block itself is out of view.
        return false;
    }

    @Override
    public int getViewDistance() {
        // Drawn only within 64 blocks.
        return 64;
    }
}
