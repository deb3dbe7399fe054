/*
 * Overlays the Tesla cannon's GeckoLib model with a glowing texture that cycles through three
 * frames over world time. The constructor builds every frame's ResourceLocation once. Each render
 * call then picks a frame from the world's game time and redraws the already-baked model with that
 * texture at constant full light.
 */
package com.nordenor.createcogsinvaders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.createcogsinvaders.item.TeslaCannonItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class AnimatedGlowLayer extends GeoRenderLayer<TeslaCannonItem> {

    private static final String MODID = "create_cogs_invaders";
    private static final String PATH = "textures/item/";
    private static final String PREFIX = "electric_layer_";
    private static final String EXT = ".png";

    private static final int FRAME_COUNT = 3;
    private static final int FRAME_TIME  = 3;
    private static final boolean ZERO_PAD = false;

    /**
     * The array is filled once in the constructor and indexed only by frameIndex, which always
     * falls in 0..FRAME_COUNT-1.
     */
    private final ResourceLocation[] frames = new ResourceLocation[FRAME_COUNT];

    public AnimatedGlowLayer(GeoRenderer<TeslaCannonItem> renderer) {
        super(renderer);
        for (int i = 0; i < FRAME_COUNT; i++) {
            // With ZERO_PAD false the files are electric_layer_0.png, electric_layer_1.png and
            // electric_layer_2.png. With it true, indexes under 10 get a leading "0" (for example
            // "01").
            String idx = ZERO_PAD ? (i < 10 ? "0" + i : Integer.toString(i)) : Integer.toString(i);
            frames[i] = new ResourceLocation(MODID, PATH + PREFIX + idx + EXT);
        }
    }

    @Override
    public void render(
            PoseStack poseStack,
            TeslaCannonItem anim,
            BakedGeoModel baked,
            RenderType baseType,
            MultiBufferSource buffers,
            VertexConsumer baseVc,
            float partialTick,
            int packedLight,
            int packedOverlay
    ) {
        // Without a level there is no game time to animate from, so the glow pass is skipped.
        if (Minecraft.m_91087_().f_91073_ == null) return;

        long t = Minecraft.m_91087_().f_91073_.m_46467_();
        // Each frame lasts FRAME_TIME ticks and the cycle repeats every 9 ticks. At t = 10: 10 / 3
        // = 3, and 3 % 3 = 0, giving frame 0. At t = 7: 7 / 3 = 2, giving frame 2.
        int frameIndex = (int)((t / FRAME_TIME) % FRAME_COUNT);

        ResourceLocation glowTex = frames[frameIndex];

        // RenderType che rispetta la texture dell'item (frame corrente)
        RenderType glowType = RenderType.m_110488_(glowTex);
        // The buffer comes from the same MultiBufferSource passed to reRender, so the glow
        // vertices go to the batch for glowType.
        VertexConsumer glowBuf = buffers.m_6299_(glowType);
        final int FULL_BRIGHT = 0xF000F0;

        // The incoming packedLight is replaced by 0xF000F0, which packs block and sky light both
        // at 15. The four 1f values are an RGBA tint that leaves the texture colours unchanged.
        this.getRenderer().reRender(
                baked,
                poseStack,
                buffers,
                anim,
                glowType,
                glowBuf,
                partialTick,
                FULL_BRIGHT, // light costante = niente ombre
                packedOverlay,
                1f, 1f, 1f, 1f
        );
    }
}
