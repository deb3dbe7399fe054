package net.nordenor.cci.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Same settings as the other crafting parts: stacksTo(64) and Rarity.COMMON.
 */
public class AdvancedMechanismItem extends Item {
    public AdvancedMechanismItem() {
        super(new Item.Properties().stacksTo(64).rarity(Rarity.COMMON));
    }
}
