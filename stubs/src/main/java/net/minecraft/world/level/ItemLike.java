// Stand-in for net.minecraft.world.level.ItemLike (no registry here serves it); only what this project calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
