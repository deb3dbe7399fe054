package net.nordenor.cci.client.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.nordenor.cci.client.model.CogSoldierModel;
import net.nordenor.cci.entity.mob.CogSoldierEntity;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws only the off-hand stack, on the left forearm. This layer never renders the main hand.
 */
public class CogSoldierHeldItemLayer extends RenderLayer<CogSoldierEntity, CogSoldierModel<CogSoldierEntity>> {
    
    private final ItemInHandRenderer itemInHandRenderer;

    public CogSoldierHeldItemLayer(RenderLayerParent<CogSoldierEntity, CogSoldierModel<CogSoldierEntity>> parent, 
                                 ItemInHandRenderer itemInHandRenderer) {
        super(parent);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, CogSoldierEntity entity,
                      float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, 
                      float netHeadYaw, float headPitch) {
        
        // Get the shield in the left hand.
        ItemStack offHand = entity.getOffhandItem();
        
        // Renderize the shield in the left hand
        if (!offHand.isEmpty()) {
            // An empty off hand skips rendering entirely.
            renderLeftShield(poseStack, buffer, packedLight, entity, offHand);
        }
    }
    
    /**
     * The pose is pushed here and popped before returning, so later layers see the pose unchanged.
     */
    private void renderLeftShield(PoseStack poseStack, MultiBufferSource buffer, int packedLight, 
                                CogSoldierEntity entity, ItemStack stack) {
        // Save the current matrix
        poseStack.pushPose();
        
        // Get the model (from parent)
        CogSoldierModel<CogSoldierEntity> model = this.getParentModel();
        
        // First apply the body position
        model.getMilitary().translateAndRotate(poseStack);
        
        // Then apply the specific part (upper body -> arm -> forearm)
        model.getUpperBody().translateAndRotate(poseStack);
        model.getLeftArm().translateAndRotate(poseStack);
        // The translation below is measured from the left forearm pivot, because that part is
        // applied last. -1.12 blocks is 17.92 model pixels down and -0.12 is 1.92 pixels along Z.
        // The -90 degree X turn then stands the shield up about that point.
        model.getLeftForearm().translateAndRotate(poseStack);
        
        // Apply the offset to position the item in the hand
        poseStack.translate(0.0, -1.12, -0.12);
        
        // Rotate the shield
        poseStack.mulPose(Axis.XP.rotationDegrees(-90));    
        poseStack.mulPose(Axis.YP.rotationDegrees(0));   
        poseStack.mulPose(Axis.ZP.rotationDegrees(0));     
        
        // Scale the item if necessary
        poseStack.scale(1.0f, 1.0f, 1.0f);
        
        // Render the item using Minecraft's ItemInHandRenderer
        this.itemInHandRenderer.renderItem(
            entity, 
            stack, 
            ItemDisplayContext.THIRD_PERSON_LEFT_HAND, 
            false, 
            poseStack, 
            buffer, 
            packedLight
        );
        
        // Restore la matriz original
        poseStack.popPose();
    }
}
