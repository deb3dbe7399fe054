/*
 * Defines an enchantment for Tesla cannon and Tesla shield items held in either hand; every
 * overridden hook returns a constant.
 */
package net.nordenor.cci.enchantment;

import net.nordenor.cci.item.TeslaCannonItem;
import net.nordenor.cci.item.TeslaShieldItem;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class LimitBreakerEnchantment extends Enchantment {

    /**
     * Built with the same name and predicate as OverloadEnchantment.TESLA_ENCHANTS, so both
     * enchantments accept the same items; a change to which items qualify must be made in both.
     */
    public static final EnchantmentCategory TESLA_ENCHANTS = EnchantmentCategory.create(
            "tesla_enchants", item -> item instanceof TeslaCannonItem || item instanceof TeslaShieldItem);

    public LimitBreakerEnchantment() {
        // Listing both MAINHAND and OFFHAND covers a qualifying item held in either hand.
        super(Rarity.RARE, TESLA_ENCHANTS, new EquipmentSlot[] {EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND});
    }

    @Override
    public int m_6586_() {
        return 1;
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
