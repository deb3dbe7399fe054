/*
 * An item limited to one per stack with common rarity, otherwise identical to the base Item.
 */
package net.nordenor.cci.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class IncompleteElectroconductiveMechanismItem extends Item {
	public IncompleteElectroconductiveMechanismItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));
	}
}
