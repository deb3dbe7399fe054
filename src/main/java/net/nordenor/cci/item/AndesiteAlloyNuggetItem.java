package net.nordenor.cci.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Plain item with stacksTo(64) and Rarity.COMMON, and no overrides.
 */
public class AndesiteAlloyNuggetItem extends Item {
    public AndesiteAlloyNuggetItem() {
        super(new Item.Properties().stacksTo(64).rarity(Rarity.COMMON));
    }
}
