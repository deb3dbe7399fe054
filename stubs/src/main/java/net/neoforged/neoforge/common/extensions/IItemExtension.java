// Stand-in for net.neoforged.neoforge.common.extensions.IItemExtension (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.common.extensions;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.ItemAbility;

public interface IItemExtension {
    default boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
        return false;
    }

    /** Lets the item change (or cancel, with 0) durability damage before it is applied. */
    default <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<Item> onBroken) {
        return amount;
    }

    /** Returning true cancels the swing. */
    default boolean onEntitySwing(ItemStack stack, LivingEntity entity, InteractionHand hand) {
        return false;
    }

    default boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return !oldStack.equals(newStack);
    }

    default int getMaxDamage(ItemStack stack) {
        return stack.getOrDefault(DataComponents.MAX_DAMAGE, 0);
    }
}
