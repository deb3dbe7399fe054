// Stand-in for net.neoforged.neoforge.client.extensions.common.IClientItemExtensions (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};

    static IClientItemExtensions of(Item item) { return ClientExtensionsManager.ITEM_EXTENSIONS.getOrDefault(item, DEFAULT); }

    static IClientItemExtensions of(ItemStack stack) { return of(stack.getItem()); }

    /** The item's own renderer, or null for the plain item model. */
    @Nullable
    default BlockEntityWithoutLevelRenderer getCustomRenderer() { return null; }

    @Nullable
    default HumanoidModel.ArmPose getArmPose(LivingEntity entity, InteractionHand hand, ItemStack stack) { return null; }
}
