// Stand-in for net.neoforged.neoforge.common.extensions.IItemStackExtension (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.neoforge.common.ItemAbility;

public interface IItemStackExtension {
    private ItemStack self() {
        return (ItemStack) this;
    }

    /** Level of the enchantment held in the stack's ENCHANTMENTS component (0 when absent). */
    default int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        return self().getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment);
    }

    default boolean canPerformAction(ItemAbility itemAbility) {
        return self().getItem().canPerformAction(self(), itemAbility);
    }
}
