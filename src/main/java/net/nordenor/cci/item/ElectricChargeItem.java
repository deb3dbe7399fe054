package net.nordenor.cci.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Uses m_41487_(1) and Rarity.COMMON, and overrides nothing.
 */
public class ElectricChargeItem extends Item {
    public ElectricChargeItem(){
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }
}
