/*
 * Defines an item type configured only through the properties passed to the Item constructor.
 */
package net.nordenor.cci.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Plain item with stacksTo(64) and Rarity.COMMON.
 */
public class ElectroconductiveCircuitItem extends Item {
    public ElectroconductiveCircuitItem() {
        // Each chained setter returns the same Properties builder.
        super(new Item.Properties().stacksTo(64).rarity(Rarity.COMMON));
    }
}
