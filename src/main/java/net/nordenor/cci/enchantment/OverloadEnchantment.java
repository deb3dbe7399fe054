/*
 * Defines an enchantment for Tesla cannon and Tesla shield items in either hand. Its boolean hooks
 * return the same values as LimitBreakerEnchantment's; only the integer hooks differ.
 */
package net.nordenor.cci.enchantment;

import net.nordenor.cci.item.TeslaCannonItem;
import net.nordenor.cci.item.TeslaShieldItem;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class OverloadEnchantment extends Enchantment {

    /**
     * A second category with the same name and predicate as the one in LimitBreakerEnchantment;
     * both must be edited together to change which items qualify.
     */
    public static final EnchantmentCategory TESLA_ENCHANTS = EnchantmentCategory.create(
            "tesla_enchants", item -> item instanceof TeslaCannonItem || item instanceof TeslaShieldItem);

    public OverloadEnchantment() {
        super(Rarity.RARE, TESLA_ENCHANTS, new EquipmentSlot[] {EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND});
    }

    @Override
    public int m_44702_() {
        return 1;
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    @Override
    public boolean m_6591_() {
        return true;
    }

    @Override
    public boolean m_6592_() {
        return true;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return true;
    }

    @Override
    public boolean m_6594_() {
        return false;
    }
}
