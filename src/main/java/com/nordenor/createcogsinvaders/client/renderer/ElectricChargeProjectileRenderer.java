package com.nordenor.createcogsinvaders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.nordenor.createcogsinvaders.entity.ElectricChargeProjectileEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the projectile's item at constant full light, turned and shrunk.
 */
public class ElectricChargeProjectileRenderer extends ThrownItemRenderer<ElectricChargeProjectileEntity> {


    public ElectricChargeProjectileRenderer(EntityRendererProvider.Context ctx) {
        // This class's render never calls the superclass render, so the size comes from the 0.75
        // scale below.
        super(ctx, 1.0F, false);
    }



    @Override
    public void m_7392_(ElectricChargeProjectileEntity entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Every transform up to the matching m_85849_ stays local to this entity. Returning early
        // in between would leave the stack unbalanced.
        poseStack.m_85836_();

        // The two rotations are applied in this order, then scaled. Swapping them changes the
        // result.
        poseStack.m_252781_(this.f_114476_.m_253208_());
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));

        poseStack.m_85841_(0.75F, 0.75F, 0.75F);


        ItemStack stack = entity.m_7846_();

        // Full-bright light regardless of the surroundings
        Minecraft.m_91087_().m_91291_().m_269128_(
                stack,
                ItemDisplayContext.GROUND,
                0xF000F0,
                OverlayTexture.f_118083_,
                poseStack,
                buffer,
                entity.m_9236_(),
                entity.m_19879_()
        );

        // Pops exactly what m_85836_ pushed.
        poseStack.m_85849_();
    }
}
