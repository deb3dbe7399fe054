// Stand-in for net.minecraft.client.renderer.ItemInHandRenderer (no registry here serves it); only what this project calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Forwards non-empty stacks to the item renderer, seeding with entity id plus context ordinal.
 */
public class ItemInHandRenderer {
    private final ItemRenderer itemRenderer;

    public ItemInHandRenderer(ItemRenderer itemRenderer) { this.itemRenderer = itemRenderer; }

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer, int light) {
        if (!stack.isEmpty()) itemRenderer.renderStatic(entity, stack, context, leftHand, poseStack, buffer, entity.level(), light, OverlayTexture.NO_OVERLAY, entity.getId() + context.ordinal());
    }
}
