// Stand-in for com.simibubi.create.AllItems (no registry here serves it); only what this project calls.
package com.simibubi.create;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

/** The Create items this project names, registered under the "create" namespace. */
public class AllItems {
    /**
     * A plain Item that stacks to one, unlike Create's wrench, which is its own item class with
     * wrench actions; the other entries here are plain Items too.
     */
    public static final ItemEntry<Item> WRENCH = register("wrench", new Item(new Item.Properties().stacksTo(1)));
    public static final ItemEntry<Item> ANDESITE_ALLOY = register("andesite_alloy", new Item(new Item.Properties()));
    public static final ItemEntry<Item> BRASS_INGOT = register("brass_ingot", new Item(new Item.Properties()));
    public static final ItemEntry<Item> BRASS_NUGGET = register("brass_nugget", new Item(new Item.Properties()));
    public static final ItemEntry<Item> BRASS_SHEET = register("brass_sheet", new Item(new Item.Properties()));
    public static final ItemEntry<Item> COPPER_NUGGET = register("copper_nugget", new Item(new Item.Properties()));
    public static final ItemEntry<Item> COPPER_SHEET = register("copper_sheet", new Item(new Item.Properties()));
    public static final ItemEntry<Item> IRON_SHEET = register("iron_sheet", new Item(new Item.Properties()));
    public static final ItemEntry<Item> STURDY_SHEET = register("sturdy_sheet", new Item(new Item.Properties()));
    public static final ItemEntry<Item> CINDER_FLOUR = register("cinder_flour", new Item(new Item.Properties()));
    public static final ItemEntry<Item> POWDERED_OBSIDIAN = register("powdered_obsidian", new Item(new Item.Properties()));
    public static final ItemEntry<Item> EXP_NUGGET = register("experience_nugget", new Item(new Item.Properties()));
    public static final ItemEntry<Item> TRANSMITTER = register("transmitter", new Item(new Item.Properties()));
    public static final ItemEntry<Item> PROPELLER = register("propeller", new Item(new Item.Properties()));
    public static final ItemEntry<Item> ELECTRON_TUBE = register("electron_tube", new Item(new Item.Properties()));
    public static final ItemEntry<Item> RAW_ZINC = register("raw_zinc", new Item(new Item.Properties()));

    private static <T extends Item> ItemEntry<T> register(String name, T item) {
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("create", name), item);
        return new ItemEntry<>(item);
    }

    /** A registered Create item (Registrate's ItemEntry in the real mod). */
    public static final class ItemEntry<T extends Item> implements ItemLike, Supplier<T> {
        private final T item;

        ItemEntry(T item) {
            this.item = item;
        }

        @Override
        public T get() {
            return item;
        }

        @Override
        public Item asItem() {
            return item;
        }
    }
}
