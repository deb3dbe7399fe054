package net.nordenor.cci.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Plain item with m_41487_(64) and Rarity.COMMON.
 */
public class ElectroconductiveMechanismItem extends Item {
    public ElectroconductiveMechanismItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
    }
}
