/*
 * Draws whatever the mechanist holds in its main hand, posed at the model's hand part. The pose
 * stack follows the parent model's chain from the root down to the hand, is offset and turned, and
 * the item-in-hand renderer given to the constructor draws it as a third-person right-hand item.
 * Nothing is drawn for an empty hand.
 */
package net.nordenor.cci.client.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.nordenor.cci.client.model.CogMechanistModel;
import net.nordenor.cci.entity.mob.CogMechanistEntity;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the mechanist's main-hand item (the wrench) at the model's hand part.
 */
public class CogMechanistHeldItemLayer extends RenderLayer<CogMechanistEntity, CogMechanistModel<CogMechanistEntity>> {
    /**
     * Held from construction and used for every draw; this layer never creates its own.
     */
    private final ItemInHandRenderer itemInHandRenderer;

    public CogMechanistHeldItemLayer(RenderLayerParent<CogMechanistEntity, CogMechanistModel<CogMechanistEntity>> parent,
                                     ItemInHandRenderer itemInHandRenderer) {
        super(parent);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, CogMechanistEntity entity,
                       float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        ItemStack stack = entity.getMainHandItem();
        // An empty main hand returns before pushPose, so no pose is left on the stack.
        if (stack.isEmpty()) {
            return;
        }
        poseStack.pushPose();
        CogMechanistModel<CogMechanistEntity> model = this.getParentModel();
        // Root to leaf, since each part's pose is relative to its parent.
        model.getMechanist().translateAndRotate(poseStack);
        model.getEntity().translateAndRotate(poseStack);
        model.getUpperBody().translateAndRotate(poseStack);
        model.getRightArm().translateAndRotate(poseStack);
        model.getRightForearm().translateAndRotate(poseStack);
        model.getHand().translateAndRotate(poseStack);
        // 0.1 blocks is 1.6 pixels along the hand's own y axis, applied before the turns.
        poseStack.translate(0.0, 0.1, 0.0);
        // Pose rotations compose in the hand's local frame, so the -90 degree X turn is applied
        // before the 180 degree Y turn; swapping them gives a different final orientation.
        poseStack.mulPose(Axis.XP.rotationDegrees(-90));
        poseStack.mulPose(Axis.YP.rotationDegrees(180));
        // false marks the draw as not left-handed, matching the right-hand display context.
        this.itemInHandRenderer.renderItem(entity, stack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, false, poseStack, buffer, packedLight);
        // Pops the pose pushed above so the hand transforms stay out of later layers.
        poseStack.popPose();
    }
}
