// Stand-in for net.minecraft.stats.Stats (no registry here serves it); only what this project calls.
package net.minecraft.stats;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<Item> ITEM_USED = new StatType<>(BuiltInRegistries.ITEM, "minecraft:used");
}
