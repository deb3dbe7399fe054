/*
 * Renders the electric charge projectile as its item stack drawn as a flat sprite that always
 * faces the camera. It draws at three-quarter size and full brightness. The render override does
 * all the drawing itself and never calls super.render, so the scale and flag passed to the
 * ThrownItemRenderer constructor don't shape this output.
 */
package net.nordenor.cci.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.nordenor.cci.entity.projectile.ElectricChargeEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ElectricChargeRenderer extends ThrownItemRenderer<ElectricChargeEntity> {


    public ElectricChargeRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, 1.0F, false);
    }



    @Override
    public void render(ElectricChargeEntity entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Every transform up to the matching popPose stays local to this entity. Returning early
        // in between would leave the stack unbalanced.
        poseStack.pushPose();

        // Applying the camera's orientation turns the sprite to face the viewer. The extra 180°
        // yaw turns it around so its front, rather than its back, is seen.
        poseStack.mulPose(this.entityRenderDispatcher.cameraOrientation());
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));

        // Shrinks the sprite to 75% on every axis. This is applied after the rotations, so it
        // scales in the already-rotated frame.
        poseStack.scale(0.75F, 0.75F, 0.75F);


        ItemStack stack = entity.getItem();

        // Full-bright light regardless of the surroundings
        Minecraft.getInstance().getItemRenderer().renderStatic(
                stack,
                ItemDisplayContext.GROUND,
                LightTexture.FULL_BRIGHT,
                OverlayTexture.NO_OVERLAY,
                poseStack,
                buffer,
                entity.level(),
                entity.getId()
        );

        // Pops exactly what pushPose pushed.
        poseStack.popPose();
    }
}
