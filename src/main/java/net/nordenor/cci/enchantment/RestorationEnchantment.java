/*
 * Defines an enchantment for the REPAIR_PULSE item in either hand. Its rarity and constant hooks
 * match HealingBoostEnchantment's.
 */
package net.nordenor.cci.enchantment;

import net.nordenor.cci.registry.ModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class RestorationEnchantment extends Enchantment {

    public RestorationEnchantment() {
        // Unlike HealingBoostEnchantment, which lists only MAINHAND, this one also lists OFFHAND.
        super(Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, new EquipmentSlot[]{EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND});
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // Narrows the broad BREAKABLE category to stacks of REPAIR_PULSE, compared against the
        // registered item fetched on each call.
        return stack.m_150930_(ModItems.REPAIR_PULSE.get());
    }

    @Override
    public boolean m_6591_() {
        return true;
    }

    @Override
    public boolean m_6594_() {
        return true;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return true;
    }

    @Override
    public boolean m_6592_() {
        return true;
    }
}
