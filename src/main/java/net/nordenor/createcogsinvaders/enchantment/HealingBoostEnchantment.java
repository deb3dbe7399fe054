/*
 * Defines an enchantment for items that match the MEDKIT stack, usable in either hand up to level
 * 3, that will not combine with two vanilla enchantments.
 */
package net.nordenor.createcogsinvaders.enchantment;

import java.util.List;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

public class HealingBoostEnchantment extends Enchantment {

    /**
     * Each candidate item is wrapped in a new ItemStack and tested against an ingredient made from
     * the MEDKIT item.
     */
    private static final EnchantmentCategory ENCHANTMENT_CATEGORY = EnchantmentCategory
            .create("create_cogs_invaders_healing_boost", item -> Ingredient
                    .m_43927_(new ItemStack(CreateCogsInvadersModItems.MEDKIT.get())).test(new ItemStack(item)));

    public HealingBoostEnchantment() {
        super(Enchantment.Rarity.UNCOMMON, ENCHANTMENT_CATEGORY, new EquipmentSlot[] { EquipmentSlot.MAINHAND,
                EquipmentSlot.OFFHAND });
    }

    @Override
    public int m_6183_(int level) {
        return 1 + level * 10;
    }

    @Override
    public int m_6175_(int level) {
        // At level 2 the range runs from 1 + 20 = 21 to 5 + 20 + 1 = 26.
        return 5 + level * 10 + 1;
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    @Override
    protected boolean m_5975_(Enchantment ench) {
        // The two are compatible only if the inherited check passes and the other enchantment is
        // neither Enchantments.f_44986_ nor f_44962_.
        return super.m_5975_(ench) && !List.of(Enchantments.f_44986_, Enchantments.f_44962_).contains(ench);
    }

    @Override
    public boolean m_6591_() {
        return true;
    }
}
