/*
 * Overlays animated track textures on a carrier miner's model. On each frame, render reads the
 * entity's horizontal velocity: a nearly still entity shows the first track image, and a moving
 * one cycles through four images by tick count. The chosen image is drawn through the parent
 * renderer's model, with its current pose and light.
 */
package net.nordenor.cci.client.renderer.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.cci.client.model.CarrierMinerModel;
import net.nordenor.cci.entity.mob.CarrierMinerEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class CarrierMinerTracksLayer extends RenderLayer<CarrierMinerEntity, CarrierMinerModel<CarrierMinerEntity>> {
    private static final ResourceLocation[] TRACK_TEXTURES = {
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/carrier_tracks_0.png"),
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/carrier_tracks_1.png"),
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/carrier_tracks_2.png"),
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/carrier_tracks_3.png")
    };

    public CarrierMinerTracksLayer(RenderLayerParent<CarrierMinerEntity, CarrierMinerModel<CarrierMinerEntity>> parent) {
        super(parent);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, CarrierMinerEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        ResourceLocation texture;
        // This is the squared horizontal speed, so 0.001 matches about 0.032 blocks per tick.
        // Vertical motion such as falling is ignored.
        double speed = entity.getDeltaMovement().horizontalDistanceSqr();
        if (speed < 0.001) {
            texture = TRACK_TEXTURES[0];
        } else {
            // The frame advances one step per tick: tickCount 10 gives 10 % 4 = 2, the third
            // image. partialTick is not used, so the image changes only on whole ticks.
            int frame = (entity.tickCount / 1) % TRACK_TEXTURES.length;
            texture = TRACK_TEXTURES[frame];
        }
        VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityCutoutNoCull(texture));
        // NO_OVERLAY keeps the hurt tint off this layer, and 0xFFFFFFFF is opaque white, which
        // leaves the texture colours unchanged.
        this.getParentModel().renderToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
    }
}
