/*
 * Defines an enchantment for the TESLA_CANNON and TESLA_SHIELD items in either hand, with the same
 * cost formula as HealingBoostEnchantment and the inherited maximum level and compatibility rules.
 */
package net.nordenor.createcogsinvaders.enchantment;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class OverchargeEnchantment extends Enchantment {

    /**
     * An item qualifies when a new stack of it matches either of the two stacks in the ingredient.
     */
    private static final EnchantmentCategory ENCHANTMENT_CATEGORY = EnchantmentCategory
        .create("create_cogs_invaders_overcharge", item -> Ingredient
            .m_43927_(
                new ItemStack(CreateCogsInvadersModItems.TESLA_CANNON.get()), 
                new ItemStack(CreateCogsInvadersModItems.TESLA_SHIELD.get()))
            .test(new ItemStack(item)));

    public OverchargeEnchantment() {
        super(Enchantment.Rarity.UNCOMMON, ENCHANTMENT_CATEGORY, 
            new EquipmentSlot[] {
                EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND });
    }

    @Override
    public int m_6183_(int level) {
        return 1 + level * 10;
    }

    @Override
    public int m_6175_(int level) {
        // Level 1, for example, gives a range of 11 to 16.
        return 5 + level * 10 + 1;
    }

    @Override
    public boolean m_6591_() {
        return true;
    }

    @Override
    public boolean m_6594_() {
        return false;
    }
}
