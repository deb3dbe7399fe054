/*
 * Draws a second pass of the Tesla shield's GeckoLib model with a static overlay texture at
 * constant full light. Unlike the cannon's layer, it uses a single texture, so it needs no frame
 * array, game time or level check. It shares the cannon layer's RenderType.m_110488_ choice, so
 * both item overlays are drawn the same way.
 */
package com.nordenor.createcogsinvaders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.createcogsinvaders.item.TeslaShieldItem;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class TeslaShieldGlowLayer extends GeoRenderLayer<TeslaShieldItem> {

    /**
     * The path sits under textures/item/, like the cannon's frames, rather than under the
     * stations' textures/block/.
     */
    private static final ResourceLocation GLOW_TEX =
            new ResourceLocation("create_cogs_invaders", "textures/item/tesla_shield_layer.png");

    public TeslaShieldGlowLayer(GeoRenderer<TeslaShieldItem> renderer) {
        super(renderer);
    }

    @Override
    public void render(
            PoseStack poseStack,
            TeslaShieldItem anim,
            BakedGeoModel baked,
            RenderType baseType,
            MultiBufferSource buffers,
            VertexConsumer baseVc,
            float partialTick,
            int packedLight,
            int packedOverlay
    ) {
        // The RenderType and its buffer are looked up again on every render call.
        RenderType glowType = RenderType.m_110488_(GLOW_TEX);
        VertexConsumer glowBuf = buffers.m_6299_(glowType);
        final int FULL_BRIGHT = 0xF000F0;

        // The incoming packedLight is discarded in favour of full block and sky light. The white
        // RGBA tint of 1f each keeps the texture's own colours.
        this.getRenderer().reRender(
                baked,
                poseStack,
                buffers,
                anim,
                glowType,
                glowBuf,
                partialTick,
                FULL_BRIGHT,   // niente daylight falloff
                packedOverlay,
                1f, 1f, 1f, 1f
        );
    }
}
