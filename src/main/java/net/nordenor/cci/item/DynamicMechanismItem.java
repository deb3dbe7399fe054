package net.nordenor.cci.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Plain item with m_41487_(64) and Rarity.COMMON.
 */
public class DynamicMechanismItem extends Item {
    public DynamicMechanismItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
    }
}
