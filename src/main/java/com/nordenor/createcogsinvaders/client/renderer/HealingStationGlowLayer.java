/*
 * Adds a glow pass to the healing station's GeckoLib model. It redraws the baked geometry with
 * healing_layer.png at constant full light on top of the normal pass. Its logic matches the armor
 * repair station's layer and differs only in the texture. The base render type, base vertex
 * consumer and incoming packedLight are ignored. The pose, buffers, animatable, partialTick and
 * packedOverlay are passed through unchanged.
 */
package com.nordenor.createcogsinvaders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.createcogsinvaders.block.entity.HealingStationTileEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

    public class HealingStationGlowLayer extends GeoRenderLayer<HealingStationTileEntity> {

        /**
         * The ResourceLocation is static, so a single instance serves every healing station
         * rendered.
         */
        private static final ResourceLocation GLOW_TEX =
                new ResourceLocation("create_cogs_invaders", "textures/block/healing_layer.png");

        public HealingStationGlowLayer(GeoRenderer<HealingStationTileEntity> renderer) {
            super(renderer);
        }

        @Override
        public void render(
                PoseStack poseStack,
                HealingStationTileEntity animatable,
                BakedGeoModel baked,
                RenderType baseType,
                MultiBufferSource buffers,
                VertexConsumer baseVc,
                float partialTick,
                int packedLight,
                int packedOverlay
        ) {
            // A RenderType is requested on every call instead of being cached. The texture stays
            // the same across calls.
            RenderType glowType = RenderType.m_110473_(GLOW_TEX);

            VertexConsumer glowBuf = buffers.m_6299_(glowType);
            final int FULL_BRIGHT = 0xF000F0;

            // The glow copy reuses the base pose, so it moves with the model's animation. Using
            // 0xF000F0 in place of packedLight keeps it at light level 15 for both block and sky
            // light, even in darkness.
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
