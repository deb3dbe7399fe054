/*
 * Built the same way as the healing dial, with m_41487_(1), m_41497_(Rarity.COMMON) and no
 * overrides.
 */
package net.nordenor.createcogsinvaders.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class DialRepairItem extends Item {
    public DialRepairItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }
}
