/*
 * Overlays animated tracks on a heavy unit's model. The frame is chosen from the limb swing amount
 * passed in by the renderer, not from entity velocity. A still unit shows the first image, and a
 * walking one cycles through four images timed by ageInTicks. The image is drawn through the
 * parent's model, pose and light.
 */
package net.nordenor.cci.client.renderer.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.cci.client.model.HeavyUnitModel;
import net.nordenor.cci.entity.mob.HeavyUnitEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class HeavyUnitTracksLayer extends RenderLayer<HeavyUnitEntity, HeavyUnitModel<HeavyUnitEntity>> {
    private static final ResourceLocation[] TRACK_TEXTURES = {
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/heavy_unit_tracks_0.png"),
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/heavy_unit_tracks_1.png"),
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/heavy_unit_tracks_2.png"),
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/heavy_unit_tracks_3.png")
    };

    public HeavyUnitTracksLayer(RenderLayerParent<HeavyUnitEntity, HeavyUnitModel<HeavyUnitEntity>> parent) {
        super(parent);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, HeavyUnitEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Renders over the main HeavyUnit layer. Tracks animate forward when the entity is walking.

        ResourceLocation texture;
        // limbSwingAmount is the renderer's walk strength, so the tracks keep cycling only until
        // it falls below 0.01.
        if (limbSwingAmount < 0.01F) {
            texture = TRACK_TEXTURES[0];
        } else {
            // The cast happens before the modulo: ageInTicks 10.5 gives 7.875, which casts to 7,
            // and 7 % 4 = 3. At 0.75 frames per tick, a full cycle of four images takes about 5.3
            // ticks.
            int frame = (int) (ageInTicks * 0.75F) % TRACK_TEXTURES.length;
            texture = TRACK_TEXTURES[frame];
        }

        VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityCutoutNoCull(texture));
        // The layer is drawn opaque white with no overlay, so the hurt flash does not colour the
        // tracks.
        this.getParentModel().renderToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
    }
}
