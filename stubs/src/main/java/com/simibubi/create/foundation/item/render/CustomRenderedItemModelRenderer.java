// Stand-in for com.simibubi.create.foundation.item.render.CustomRenderedItemModelRenderer (no registry here serves it); only what this project calls.
package com.simibubi.create.foundation.item.render;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public abstract class CustomRenderedItemModelRenderer extends BlockEntityWithoutLevelRenderer {
    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
        ms.pushPose();
        ms.translate(0.5F, 0.5F, 0.5F);
        // Hands render a new, empty CustomRenderedItemModel, where Create passes the item's own
        // baked model taken from the item renderer.
        render(stack, new CustomRenderedItemModel(), PartialItemModelRenderer.of(ms, buffer, overlay), context, ms, buffer, light, overlay);
        ms.popPose();
    }

    protected abstract void render(ItemStack stack, CustomRenderedItemModel model, PartialItemModelRenderer renderer, ItemDisplayContext transformType, PoseStack ms, MultiBufferSource buffer, int light, int overlay);
}
