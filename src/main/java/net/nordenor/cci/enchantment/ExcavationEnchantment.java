/*
 * Defines a main-hand enchantment limited to DrillItem tools; every overridden hook returns a
 * constant.
 */
package net.nordenor.cci.enchantment;

import net.nordenor.cci.item.DrillItem;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class ExcavationEnchantment extends Enchantment {

    /**
     * Created once, when the class loads. Both its predicate and m_6081_ test for DrillItem, so
     * the category and the stack check agree.
     */
    public static final EnchantmentCategory DRILL_ENCHANTS = EnchantmentCategory.create(
            "drill_enchants", item -> item instanceof DrillItem);

    public ExcavationEnchantment() {
        super(Rarity.RARE, DRILL_ENCHANTS, new EquipmentSlot[] {EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public int m_6183_(int pEnchantmentLevel) {
        return 18;
    }

    @Override
    public int m_6175_(int pEnchantmentLevel) {
        return 30;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // A stack passes only when m_41720_ returns a DrillItem, and instanceof lets subclasses
        // pass too.
        return stack.m_41720_() instanceof DrillItem;
    }

    @Override
    public boolean m_6591_() {
        return false;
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
