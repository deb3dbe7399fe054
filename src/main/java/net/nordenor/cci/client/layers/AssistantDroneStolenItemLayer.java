/*
 * Draws the drone's stolen item at its claw on each frame it carries one. The pose stack walks
 * down the parent model's drone, body and claw parts, is then nudged, turned and shrunk, and the
 * game's item renderer draws the stack there. The parts come from AssistantDroneModel's getters,
 * so the claw path there and the walk here must agree.
 */
package net.nordenor.cci.client.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.nordenor.cci.client.model.AssistantDroneModel;
import net.nordenor.cci.entity.mob.AssistantDroneEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the item the assistant drone has stolen, hanging from its claw.
 */
public class AssistantDroneStolenItemLayer extends RenderLayer<AssistantDroneEntity, AssistantDroneModel<AssistantDroneEntity>> {

    public AssistantDroneStolenItemLayer(RenderLayerParent<AssistantDroneEntity, AssistantDroneModel<AssistantDroneEntity>> parent) {
        super(parent);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AssistantDroneEntity entity,
                       float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        // With nothing stolen this returns before pushPose, so no pose is left open and nothing is
        // drawn.
        if (!entity.hasStolenItem()) {
            return;
        }
        ItemStack stack = entity.getStolenItem();
        poseStack.pushPose();
        AssistantDroneModel<AssistantDroneEntity> model = this.getParentModel();
        // Walked from the root to the claw, because each part's pose is relative to its parent;
        // skipping or reordering a step puts the item in the wrong place.
        model.getDrone().translateAndRotate(poseStack);
        model.getBody().translateAndRotate(poseStack);
        model.getClaw().translateAndRotate(poseStack);
        // The model space is upside down; the 180 degree turn stands the item up below the claw.
        poseStack.translate(0.0, 0.3, 0.0);
        // Each call works in the frame left by the one before. The 0.3 drop (4.8 pixels) runs
        // along the claw's own y axis before the flip and the scale, and reordering these calls
        // moves the item.
        poseStack.mulPose(Axis.XP.rotationDegrees(180));
        // Draws the item at 60% of the size the GROUND context would give it.
        poseStack.scale(0.6F, 0.6F, 0.6F);
        // The entity id is passed as the seed, so the value is the same for this drone on every
        // frame.
        Minecraft.getInstance().getItemRenderer().renderStatic(stack, ItemDisplayContext.GROUND, packedLight,
                OverlayTexture.NO_OVERLAY, poseStack, buffer, entity.level(), entity.getId());
        // Pops the pose pushed above so these transforms don't reach the layers drawn after this
        // one.
        poseStack.popPose();
    }
}
