// Stand-in for net.minecraft.client.renderer.entity.ItemRenderer (no registry here serves it); only what this project calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import org.jetbrains.annotations.Nullable;

/**
 * Items with a custom renderer (IClientItemExtensions) are drawn by it; any other item is recorded as
 * "item ID CONTEXT" in the item render type's buffer.
 */
public class ItemRenderer {
    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer, @Nullable Level level, int seed) {
        renderStatic(null, stack, context, false, poseStack, buffer, level, light, overlay, seed);
    }

    public void renderStatic(@Nullable LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer, @Nullable Level level, int light, int overlay, int seed) {
        if (stack.isEmpty()) return;
        poseStack.pushPose();
        BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack).getCustomRenderer();
        if (custom != null) {
            poseStack.translate(-0.5F, -0.5F, -0.5F);
            custom.renderByItem(stack, context, poseStack, buffer, light, overlay);
        } else {
            BufferBuilder.draw(buffer.getBuffer(RenderType.itemEntityTranslucentCull(InventoryMenu.BLOCK_ATLAS)),
                    "item " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " " + context.name().toLowerCase(java.util.Locale.ROOT), poseStack.last(), light, overlay, -1);
        }
        poseStack.popPose();
    }
}
