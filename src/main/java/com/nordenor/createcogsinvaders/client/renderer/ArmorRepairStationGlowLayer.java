/*
 * Adds a glow pass to the armor repair station's GeckoLib model by redrawing the baked geometry
 * with a fixed overlay texture. The light is held at full brightness, so the overlay looks the
 * same in any surroundings. The incoming light, base render type and base vertex consumer are not
 * used. Only the pose, the buffers, the animatable, partialTick and packedOverlay are passed
 * through.
 */
package com.nordenor.createcogsinvaders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.createcogsinvaders.block.entity.ArmorRepairStationTileEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class ArmorRepairStationGlowLayer extends GeoRenderLayer<ArmorRepairStationTileEntity> {

    /**
     * The texture is resolved once per class load and shared by every station rendered.
     */
    private static final ResourceLocation GLOW_TEX =
            new ResourceLocation("create_cogs_invaders", "textures/block/repair_layer.png");

    public ArmorRepairStationGlowLayer(GeoRenderer<ArmorRepairStationTileEntity> renderer) {
        super(renderer);
    }

    @Override
    public void render(
            PoseStack poseStack,
            ArmorRepairStationTileEntity animatable,
            BakedGeoModel baked,
            RenderType baseType,
            MultiBufferSource buffers,
            VertexConsumer baseVc,
            float partialTick,
            int packedLight,
            int packedOverlay
    ) {
        // The station layers use RenderType.m_110473_, while the cannon and shield layers use
        // m_110488_.
        RenderType glowType = RenderType.m_110473_(GLOW_TEX);

        VertexConsumer glowBuf = buffers.m_6299_(glowType);
        final int FULL_BRIGHT = 0xF000F0;

        // Redrawing the same baked model makes the overlay follow the base model's current pose
        // and animation. 0xF000F0 is the packed maximum of block and sky light.
        this.getRenderer().reRender(
                baked,
                poseStack,
                buffers,
                animatable,
                glowType,
                glowBuf,
                partialTick,
                FULL_BRIGHT, // light costante = niente ombre
                packedOverlay,
                1f, 1f, 1f, 1f
        );
    }
}
