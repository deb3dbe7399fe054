package net.nordenor.cci.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Uses stacksTo(1) and Rarity.COMMON, and overrides nothing.
 */
public class ElectricChargeItem extends Item {
    public ElectricChargeItem(){
        super(new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));
    }
}
