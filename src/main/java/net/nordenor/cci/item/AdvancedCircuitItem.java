package net.nordenor.cci.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * No behaviour is overridden. Only stacksTo(64) and Rarity.COMMON are set.
 */
public class AdvancedCircuitItem extends Item {
    public AdvancedCircuitItem() {
        super(new Item.Properties().stacksTo(64).rarity(Rarity.COMMON));
    }
}
