package net.nordenor.cci.client.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.nordenor.cci.client.model.CogMinerModel;
import net.nordenor.cci.entity.mob.CogMinerEntity;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the miner's held items on the parent model's forearms, not on vanilla arm positions.
 */
public class CogMinerHeldItemLayer extends RenderLayer<CogMinerEntity, CogMinerModel<CogMinerEntity>> {
    
    /**
     * Shared by both hands so each stack gets the standard third-person item rendering.
     */
    private final ItemInHandRenderer itemInHandRenderer;

    public CogMinerHeldItemLayer(RenderLayerParent<CogMinerEntity, CogMinerModel<CogMinerEntity>> parent, 
                                ItemInHandRenderer itemInHandRenderer) {
        super(parent);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    /**
     * The main hand goes to the right forearm and the off hand to the left. Each hand is drawn
     * only when its stack is not empty, so an unarmed miner adds nothing here.
     */
    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, CogMinerEntity entity,
                      float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, 
                      float netHeadYaw, float headPitch) {
        
        // Obtener las piquetas de ambas manos
        ItemStack mainHand = entity.getMainHandItem();
        ItemStack offHand = entity.getOffhandItem();
        
        // Renderizar piqueta en mano derecha
        if (!mainHand.isEmpty()) {
            renderRightPickaxe(poseStack, buffer, packedLight, entity, mainHand);
        }
        
        // Renderizar piqueta en mano izquierda
        if (!offHand.isEmpty()) {
            // Runs after the main hand because renderRightPickaxe pops everything it pushes and
            // returns the pose stack as it got it.
            renderLeftPickaxe(poseStack, buffer, packedLight, entity, offHand);
        }
    }

    /**
     * pushPose and popPose must stay paired. An unbalanced stack would carry this hand's
     * transforms into the other hand and into later layers.
     */
    private void renderRightPickaxe(PoseStack poseStack, MultiBufferSource buffer, int packedLight, 
                                   CogMinerEntity entity, ItemStack stack) {
        // Save the current matrix
        poseStack.pushPose();
        
        // Get the model (from parent)
        CogMinerModel<CogMinerEntity> model = this.getParentModel();
        
        // First apply the body position
        model.getMiner().translateAndRotate(poseStack);
        
        // Then apply the specific part (upper body -> arm -> forearm)
        model.getUpperBody().translateAndRotate(poseStack);
        model.getRightArm().translateAndRotate(poseStack);
        // Parts are applied from root to leaf because each part's pose is relative to its parent.
        // The forearm comes last, so the offset below is measured from the forearm pivot. Offsets
        // are in blocks: 0.6 is 9.6 model pixels of 1/16 block.
        model.getRightForearm().translateAndRotate(poseStack);
        
        // Apply the offset to position the item in the hand
        poseStack.translate(0.0, -0.6, 0.1);
        
        // Rotate the tool
        poseStack.mulPose(Axis.XP.rotationDegrees(190));
        // The rotation comes after the translation, so it turns the item about the hand point
        // instead of swinging the offset. The 0 degree Y and Z turns leave the pose unchanged.
        poseStack.mulPose(Axis.YP.rotationDegrees(0));
        poseStack.mulPose(Axis.ZP.rotationDegrees(0));
        
        // Scale the item if necessary
        poseStack.scale(0.9f, 0.9f, 0.9f);
        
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
    
    /**
     * Mirrors renderRightPickaxe along the left arm chain, with the same offset, 190 degree turn
     * and 0.9 scale.
     */
    private void renderLeftPickaxe(PoseStack poseStack, MultiBufferSource buffer, int packedLight, 
                                  CogMinerEntity entity, ItemStack stack) {
        // Save the current matrix
        poseStack.pushPose();
        
        // Get the model (from parent)
        CogMinerModel<CogMinerEntity> model = this.getParentModel();
        
        // First apply the body position
        model.getMiner().translateAndRotate(poseStack);
        
        // Then apply the specific part (upper body -> arm -> forearm)
        model.getUpperBody().translateAndRotate(poseStack);
        model.getLeftArm().translateAndRotate(poseStack);
        // The left-hand display context and the true left-hand flag make renderItem use the item's
        // left-hand transform.
        model.getLeftForearm().translateAndRotate(poseStack);
        
        // Apply the offset to position the item in the hand
        poseStack.translate(0.0, -0.6, 0.1);
        
        // Rotate the tool
        poseStack.mulPose(Axis.XP.rotationDegrees(190));
        poseStack.mulPose(Axis.YP.rotationDegrees(0));
        poseStack.mulPose(Axis.ZP.rotationDegrees(0));
        
        // Scale the item if necessary
        poseStack.scale(0.9f, 0.9f, 0.9f);
        
        // Render the item using Minecraft's ItemInHandRenderer (left-handed)
        this.itemInHandRenderer.renderItem(
            entity, 
            stack, 
            ItemDisplayContext.THIRD_PERSON_LEFT_HAND, 
            true, 
            poseStack, 
            buffer, 
            packedLight
        );
        
        // Restore la matriz original
        poseStack.popPose();
    }
}
