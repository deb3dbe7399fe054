/*
 * Draws the miner driller's track overlay by rendering the parent model a second time with one of
 * four track images. The first image is used when the limb swing amount is below 0.01; otherwise
 * the image is chosen from ageInTicks, so the tracks appear to roll.
 */
package net.nordenor.cci.client.renderer.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.cci.client.model.MinerDrillerModel;
import net.nordenor.cci.entity.mob.MinerDrillerEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class MinerDrillerTracksLayer extends RenderLayer<MinerDrillerEntity, MinerDrillerModel<MinerDrillerEntity>> {
    /**
     * The order of this array is the playback order, and frame 0 doubles as the idle image.
     */
    private static final ResourceLocation[] TRACK_TEXTURES = {
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/miner_driller_track_0.png"),
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/miner_driller_track_1.png"),
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/miner_driller_track_2.png"),
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/miner_driller_track_3.png")
    };

    public MinerDrillerTracksLayer(RenderLayerParent<MinerDrillerEntity, MinerDrillerModel<MinerDrillerEntity>> parent) {
        super(parent);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, MinerDrillerEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Renders over the main MinerDriller layer. Tracks animate forward when the entity is walking.

        ResourceLocation texture;
        // Comparing against 0.01 rather than zero lets a swing amount that has almost faded count
        // as standing still.
        if (limbSwingAmount < 0.01F) {
            texture = TRACK_TEXTURES[0]; // Use the first texture as a fallback when not moving
        } else {
            // For example, ageInTicks 4 gives 3.0, which is frame 3. ageInTicks 5.4 gives 4.05,
            // which casts to 4, and 4 % 4 wraps back to frame 0. Because ageInTicks carries
            // partial ticks, the frame can change between whole ticks.
            int frame = (int) (ageInTicks * 0.75F) % TRACK_TEXTURES.length;
            texture = TRACK_TEXTURES[frame];
        }

        // entityCutoutNoCull discards transparent pixels and draws back faces, so the track image
        // covers the model only where it has opaque pixels.
        VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityCutoutNoCull(texture));
        this.getParentModel().renderToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
    }
}
