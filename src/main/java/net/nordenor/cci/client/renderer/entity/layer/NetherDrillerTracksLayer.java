/*
 * Overlays rolling tracks on the nether driller's model; its renderer adds this layer before its
 * eyes layer. The frame is picked from the limb swing amount: below 0.01 it holds the first of
 * four images, and otherwise it advances 0.75 frames per tick of ageInTicks.
 */
package net.nordenor.cci.client.renderer.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.cci.client.model.NetherDrillerModel;
import net.nordenor.cci.entity.mob.NetherDrillerEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class NetherDrillerTracksLayer extends RenderLayer<NetherDrillerEntity, NetherDrillerModel<NetherDrillerEntity>> {
    private static final ResourceLocation[] TRACK_TEXTURES = {
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/nether_driller_tracks_0.png"),
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/nether_driller_tracks_1.png"),
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/nether_driller_tracks_2.png"),
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/nether_driller_tracks_3.png")
    };

    public NetherDrillerTracksLayer(RenderLayerParent<NetherDrillerEntity, NetherDrillerModel<NetherDrillerEntity>> parent) {
        super(parent);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, NetherDrillerEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        ResourceLocation texture;
        // The idle check reads the swing amount the renderer passes in, not the entity's velocity.
        if (limbSwingAmount < 0.01F) {
            texture = TRACK_TEXTURES[0];
        } else {
            // For example, ageInTicks 2.7 gives 2.025, which casts to 2, so frame 2 is shown. A
            // full cycle of four frames lasts about 5.3 ticks.
            int frame = (int) (ageInTicks * 0.75F) % TRACK_TEXTURES.length;
            texture = TRACK_TEXTURES[frame];
        }
        // Cutout without culling keeps the transparent pixels clear and the back faces visible.
        // Reusing the parent model relies on it still holding this frame's pose, which the
        // renderer sets before calling its layers.
        VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityCutoutNoCull(texture));
        this.getParentModel().renderToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
    }
}
