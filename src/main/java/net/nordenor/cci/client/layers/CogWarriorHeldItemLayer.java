package net.nordenor.cci.client.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.nordenor.cci.client.model.CogWarriorModel;
import net.nordenor.cci.entity.mob.CogWarriorEntity;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Puts the main-hand stack on the right forearm and the off-hand stack on the left forearm of the
 * warrior model.
 */
public class CogWarriorHeldItemLayer extends RenderLayer<CogWarriorEntity, CogWarriorModel<CogWarriorEntity>> {
    
    private final ItemInHandRenderer itemInHandRenderer;

    public CogWarriorHeldItemLayer(RenderLayerParent<CogWarriorEntity, CogWarriorModel<CogWarriorEntity>> parent, 
                                 ItemInHandRenderer itemInHandRenderer) {
        super(parent);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, CogWarriorEntity entity,
                      float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, 
                      float netHeadYaw, float headPitch) {
        
        // Get the items in each hand
        ItemStack mainHand = entity.getMainHandItem();
        // Each hand is checked on its own, so a sword without a shield, or a shield without a
        // sword, still draws.
        ItemStack offHand = entity.getOffhandItem();
        
        // Renderizar sword on the right hand
        if (!mainHand.isEmpty()) {
            renderRightSword(poseStack, buffer, packedLight, entity, mainHand);
        }
        
        // Renderizar shield on the left hand
        if (!offHand.isEmpty()) {
            // The order of the two calls does not matter, because each helper restores the pose
            // stack before returning.
            renderLeftShield(poseStack, buffer, packedLight, entity, offHand);
        }
    }

    /**
     * This chain inserts getWarrior between getMilitary and getUpperBody. Dropping it would place
     * the sword without that part's transform.
     */
    private void renderRightSword(PoseStack poseStack, MultiBufferSource buffer, int packedLight, 
                               CogWarriorEntity entity, ItemStack stack) {
        // Save the current matrix
        poseStack.pushPose();
        
        // Get the model (from parent)
        CogWarriorModel<CogWarriorEntity> model = this.getParentModel();
        
        // First apply the body position
        model.getMilitary().translateAndRotate(poseStack);
        
        // Then apply the specific part (upper body -> arm -> forearm)
        model.getWarrior().translateAndRotate(poseStack);
        model.getUpperBody().translateAndRotate(poseStack);
        model.getRightArm().translateAndRotate(poseStack);
        // The offset is 0.32 blocks (5.12 model pixels) along the forearm's Y and 0.05 blocks (0.8
        // pixels) along Z. It is applied before rotating, so the offset itself is not rotated.
        model.getRightForearm().translateAndRotate(poseStack);
        
        // Apply the offset to position the item in the hand
        poseStack.translate(0.0, 0.32, 0.05);
        
        // Rotate the sword
        poseStack.mulPose(Axis.XP.rotationDegrees(-12));  
        // The 180 degree Y turn combines with the -12 degree X tilt to set the blade's facing. The
        // 0.7 scale then shrinks the item to 70% about the hand point.
        poseStack.mulPose(Axis.YP.rotationDegrees(180)); 
        poseStack.mulPose(Axis.ZP.rotationDegrees(0));    
        
        // Scale the item if necessary
        poseStack.scale(0.7f, 0.7f, 0.7f);
        
        // Render the item using Minecraft's ItemInHandRenderer
        this.itemInHandRenderer.renderItem(
            entity, 
            stack, 
            ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, 
            false, 
            poseStack, 
            buffer, 
            packedLight
        );
        
        // Restore la matriz original
        poseStack.popPose();
    }
    
    private void renderLeftShield(PoseStack poseStack, MultiBufferSource buffer, int packedLight, 
                                CogWarriorEntity entity, ItemStack stack) {
        // Save the current matrix
        poseStack.pushPose();
        
        // Get the model (from parent)
        CogWarriorModel<CogWarriorEntity> model = this.getParentModel();
        
        // First apply the body position
        model.getMilitary().translateAndRotate(poseStack);
        // getWarrior follows getMilitary here just as in the sword chain, so both items hang from
        // the same upper body pose.
        model.getWarrior().translateAndRotate(poseStack);

        
        // Then apply the specific part (upper body -> arm -> forearm)
        model.getUpperBody().translateAndRotate(poseStack);
        model.getLeftArm().translateAndRotate(poseStack);
        // The offset and -90 degree turn match the soldier's shield: -1.12 blocks (17.92 pixels)
        // down and -0.12 blocks along Z from the forearm pivot.
        model.getLeftForearm().translateAndRotate(poseStack);
        
        // Apply the offset to position the item in the hand
        poseStack.translate(0.0, -1.12, -0.12);
        
        // Rotate the shield
        poseStack.mulPose(Axis.XP.rotationDegrees(-90));
        poseStack.mulPose(Axis.YP.rotationDegrees(0));
        poseStack.mulPose(Axis.ZP.rotationDegrees(0));     // No necesitamos rotación lateral (roll)
        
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
