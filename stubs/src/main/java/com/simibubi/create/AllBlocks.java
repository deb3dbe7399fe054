// Stand-in for com.simibubi.create.AllBlocks (no registry here serves it); only what this project calls.
package com.simibubi.create;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** The Create blocks this project names, each with its block item, under the "create" namespace. */
public class AllBlocks {
    public static final BlockEntry<Block> COGWHEEL = register("cogwheel");
    public static final BlockEntry<Block> LARGE_COGWHEEL = register("large_cogwheel");
    public static final BlockEntry<Block> ANDESITE_CASING = register("andesite_casing");
    public static final BlockEntry<Block> BRASS_CASING = register("brass_casing");
    public static final BlockEntry<Block> COPPER_CASING = register("copper_casing");
    public static final BlockEntry<Block> RAILWAY_CASING = register("railway_casing");
    public static final BlockEntry<Block> INDUSTRIAL_IRON_BLOCK = register("industrial_iron_block");

    private static BlockEntry<Block> register(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("create", name);
        // Every entry is a plain Block with default properties and a plain BlockItem, unlike
        // Create, whose blocks have their own classes and properties.
        Block block = Registry.register(BuiltInRegistries.BLOCK, id, new Block(BlockBehaviour.Properties.of()));
        Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block, new Item.Properties()));
        return new BlockEntry<>(block);
    }

    /** A registered Create block (Registrate's BlockEntry in the real mod). */
    public static final class BlockEntry<T extends Block> implements ItemLike, Supplier<T> {
        private final T block;

        BlockEntry(T block) {
            this.block = block;
        }

        @Override
        public T get() {
            return block;
        }

        @Override
        public Item asItem() {
            return block.asItem();
        }
    }
}
