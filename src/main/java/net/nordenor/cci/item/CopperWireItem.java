package net.nordenor.cci.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Crafting part with stacksTo(64) and Rarity.COMMON, and no overrides.
 */
public class CopperWireItem extends Item {
    public CopperWireItem() {
        super(new Item.Properties().stacksTo(64).rarity(Rarity.COMMON));
    }
}
