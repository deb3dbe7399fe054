package net.nordenor.cci.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * No behaviour is overridden. Only m_41487_(64) and Rarity.COMMON are set.
 */
public class AdvancedCircuitItem extends Item {
    public AdvancedCircuitItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
    }
}
