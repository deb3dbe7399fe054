package net.nordenor.cci.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Same settings as the other crafting parts: m_41487_(64) and Rarity.COMMON.
 */
public class AdvancedMechanismItem extends Item {
    public AdvancedMechanismItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
    }
}
