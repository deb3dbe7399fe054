// Stand-in for net.minecraft.stats.Stats (no registry here serves it); only what this project calls.
package net.minecraft.stats;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class Stats {
    public static final StatType<Block> BLOCK_MINED = new StatType<>(BuiltInRegistries.BLOCK, "minecraft:mined");
    public static final StatType<Item> ITEM_CRAFTED = new StatType<>(BuiltInRegistries.ITEM, "minecraft:crafted");
    public static final StatType<Item> ITEM_USED = new StatType<>(BuiltInRegistries.ITEM, "minecraft:used");
    public static final StatType<Item> ITEM_BROKEN = new StatType<>(BuiltInRegistries.ITEM, "minecraft:broken");
    public static final StatType<EntityType<?>> ENTITY_KILLED = new StatType<>(BuiltInRegistries.ENTITY_TYPE, "minecraft:killed");
    public static final StatType<EntityType<?>> ENTITY_KILLED_BY = new StatType<>(BuiltInRegistries.ENTITY_TYPE, "minecraft:killed_by");
}
