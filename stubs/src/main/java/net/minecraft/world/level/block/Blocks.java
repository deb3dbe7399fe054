// Stand-in for net.minecraft.world.level.block.Blocks (no registry here serves it); only what this project calls.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;

/** The vanilla blocks this host knows (registered in BuiltInRegistries.BLOCK), with their 1.21.1 strengths. */
public class Blocks {
    /**
     * Only these few vanilla blocks exist here, and many that vanilla builds from their own Block
     * subclass, such as grass block, log, leaves, sapling, wheat, vine, cobweb and magma block,
     * are plain Block here, so spreading, decay, growth, axis rotation and similar behaviour is
     * absent.
     */
    public static final Block AIR = register("air", new AirBlock(Properties.of().replaceable().noCollission().noLootTable().air()));
    public static final Block STONE = register("stone", stone(1.5F, 6.0F, SoundType.STONE));
    public static final Block GRANITE = register("granite", stone(1.5F, 6.0F, SoundType.STONE));
    public static final Block DIORITE = register("diorite", stone(1.5F, 6.0F, SoundType.STONE));
    public static final Block ANDESITE = register("andesite", stone(1.5F, 6.0F, SoundType.STONE));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().mapColor(MapColor.GRASS).randomTicks().strength(0.6F).sound(SoundType.GRASS)));
    public static final Block DIRT = register("dirt", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block COBBLESTONE = register("cobblestone", stone(2.0F, 6.0F, SoundType.STONE));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of().mapColor(MapColor.WOOD).strength(2.0F, 3.0F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block OAK_SAPLING = register("oak_sapling", plant(SoundType.GRASS));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().mapColor(MapColor.WATER).replaceable().noCollission().strength(100.0F).noLootTable().liquid()));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Properties.of().mapColor(MapColor.FIRE).replaceable().noCollission().randomTicks().strength(100.0F).lightLevel(s -> 15).noLootTable().liquid()));
    /**
     * Plain Block here, so sand, and gravel below, never fall, unlike vanilla's falling blocks.
     */
    public static final Block SAND = register("sand", new Block(Properties.of().mapColor(MapColor.SAND).strength(0.5F).sound(SoundType.SAND)));
    public static final Block GRAVEL = register("gravel", new Block(Properties.of().mapColor(MapColor.STONE).strength(0.6F).sound(SoundType.GRAVEL)));
    public static final Block IRON_ORE = register("iron_ore", stone(3.0F, 3.0F, SoundType.STONE));
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", stone(4.5F, 3.0F, SoundType.DEEPSLATE));
    public static final Block COAL_ORE = register("coal_ore", stone(3.0F, 3.0F, SoundType.STONE));
    public static final Block OAK_LOG = register("oak_log", new Block(Properties.of().mapColor(MapColor.WOOD).strength(2.0F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(Properties.of().mapColor(MapColor.PLANT).strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion().ignitedByLava()
            .isSuffocating((s, l, p) -> false).isViewBlocking((s, l, p) -> false)));
    public static final Block COBWEB = register("cobweb", new Block(Properties.of().mapColor(MapColor.WOOL).sound(SoundType.COBWEB).forceSolidOn().noCollission().requiresCorrectToolForDrops().strength(4.0F)));
    public static final Block SHORT_GRASS = register("short_grass", replaceablePlant(SoundType.GRASS));
    public static final Block FERN = register("fern", replaceablePlant(SoundType.GRASS));
    public static final Block DEAD_BUSH = register("dead_bush", replaceablePlant(SoundType.GRASS));
    public static final Block DANDELION = register("dandelion", plant(SoundType.GRASS));
    public static final Block POPPY = register("poppy", plant(SoundType.GRASS));
    public static final Block WHEAT = register("wheat", new Block(Properties.of().mapColor(MapColor.PLANT).noCollission().randomTicks().instabreak().sound(SoundType.GRASS)));
    public static final Block IRON_BLOCK = register("iron_block", new Block(Properties.of().mapColor(MapColor.METAL).requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block OBSIDIAN = register("obsidian", new Block(Properties.of().mapColor(MapColor.COLOR_BLACK).requiresCorrectToolForDrops().strength(50.0F, 1200.0F)));
    public static final Block SNOW = register("snow", new SnowLayerBlock(Properties.of().mapColor(MapColor.SNOW).replaceable().forceSolidOff().randomTicks().strength(0.1F).requiresCorrectToolForDrops().sound(SoundType.SNOW)));
    public static final Block SNOW_BLOCK = register("snow_block", new Block(Properties.of().mapColor(MapColor.SNOW).requiresCorrectToolForDrops().strength(0.2F).sound(SoundType.SNOW)));
    public static final Block NETHERRACK = register("netherrack", stone(0.4F, 0.4F, SoundType.NETHERRACK));
    public static final Block SOUL_SAND = register("soul_sand", new Block(Properties.of().mapColor(MapColor.COLOR_BROWN).strength(0.5F).speedFactor(0.4F).sound(SoundType.SOUL_SAND)));
    public static final Block SOUL_SOIL = register("soul_soil", new Block(Properties.of().mapColor(MapColor.COLOR_BROWN).strength(0.5F).sound(SoundType.SOUL_SOIL)));
    public static final Block BASALT = register("basalt", stone(1.25F, 4.2F, SoundType.BASALT));
    public static final Block VINE = register("vine", new Block(Properties.of().mapColor(MapColor.PLANT).replaceable().noCollission().randomTicks().strength(0.2F).sound(SoundType.VINE).ignitedByLava()));
    public static final Block TALL_GRASS = register("tall_grass", replaceablePlant(SoundType.GRASS));
    public static final Block LARGE_FERN = register("large_fern", replaceablePlant(SoundType.GRASS));
    public static final Block MAGMA_BLOCK = register("magma_block", new Block(Properties.of().mapColor(MapColor.NETHER).requiresCorrectToolForDrops().lightLevel(s -> 3).strength(0.5F)));
    public static final Block WARPED_NYLIUM = register("warped_nylium", stone(0.4F, 0.4F, SoundType.NYLIUM));
    public static final Block CRIMSON_NYLIUM = register("crimson_nylium", stone(0.4F, 0.4F, SoundType.NYLIUM));
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", new Block(Properties.of().mapColor(MapColor.COLOR_BLACK).requiresCorrectToolForDrops().strength(30.0F, 1200.0F).sound(SoundType.ANCIENT_DEBRIS)));
    public static final Block BLACKSTONE = register("blackstone", stone(1.5F, 6.0F, SoundType.STONE));
    public static final Block TUFF = register("tuff", stone(1.5F, 6.0F, SoundType.TUFF));
    public static final Block DRIPSTONE_BLOCK = register("dripstone_block", stone(1.5F, 1.0F, SoundType.DRIPSTONE_BLOCK));
    public static final Block DEEPSLATE = register("deepslate", stone(3.0F, 6.0F, SoundType.DEEPSLATE));

    static {
        // Vanilla loads these tags from its data pack with many more members; here each holds only
        // the blocks listed, so tag checks on any other block fail.
        tag(BlockTags.MINEABLE_WITH_PICKAXE, STONE, GRANITE, DIORITE, ANDESITE, COBBLESTONE, IRON_ORE, DEEPSLATE_IRON_ORE, COAL_ORE, IRON_BLOCK,
                OBSIDIAN, NETHERRACK, BASALT, MAGMA_BLOCK, WARPED_NYLIUM, CRIMSON_NYLIUM, ANCIENT_DEBRIS, BLACKSTONE, TUFF, DRIPSTONE_BLOCK, DEEPSLATE);
        tag(BlockTags.MINEABLE_WITH_SHOVEL, GRASS_BLOCK, DIRT, SAND, GRAVEL, SNOW, SNOW_BLOCK, SOUL_SAND, SOUL_SOIL);
        tag(BlockTags.MINEABLE_WITH_AXE, OAK_PLANKS, OAK_LOG);
        tag(BlockTags.MINEABLE_WITH_HOE, OAK_LEAVES);
        tag(BlockTags.NEEDS_STONE_TOOL, IRON_ORE, DEEPSLATE_IRON_ORE, IRON_BLOCK);
        tag(BlockTags.NEEDS_DIAMOND_TOOL, OBSIDIAN, ANCIENT_DEBRIS);
        tag(BlockTags.INCORRECT_FOR_WOODEN_TOOL, IRON_ORE, DEEPSLATE_IRON_ORE, IRON_BLOCK, OBSIDIAN, ANCIENT_DEBRIS);
        tag(BlockTags.INCORRECT_FOR_GOLD_TOOL, IRON_ORE, DEEPSLATE_IRON_ORE, IRON_BLOCK, OBSIDIAN, ANCIENT_DEBRIS);
        tag(BlockTags.INCORRECT_FOR_STONE_TOOL, OBSIDIAN, ANCIENT_DEBRIS);
        tag(BlockTags.INCORRECT_FOR_IRON_TOOL, OBSIDIAN, ANCIENT_DEBRIS);
        tag(BlockTags.LEAVES, OAK_LEAVES);
        tag(BlockTags.SAPLINGS, OAK_SAPLING);
        tag(BlockTags.SMALL_FLOWERS, DANDELION, POPPY);
        tag(BlockTags.FLOWERS, DANDELION, POPPY);
        tag(BlockTags.CROPS, WHEAT);
        tag(BlockTags.LOGS, OAK_LOG);
        tag(BlockTags.PLANKS, OAK_PLANKS);
        tag(BlockTags.DIRT, GRASS_BLOCK, DIRT);
        tag(BlockTags.SAND, SAND);
        tag(BlockTags.REPLACEABLE, AIR, WATER, LAVA, SHORT_GRASS, FERN, DEAD_BUSH, VINE, SNOW, TALL_GRASS, LARGE_FERN);
        tag(BlockTags.BASE_STONE_OVERWORLD, STONE, GRANITE, DIORITE, ANDESITE, TUFF, DEEPSLATE);
        tag(BlockTags.BASE_STONE_NETHER, NETHERRACK, BASALT, BLACKSTONE);
        tag(BlockTags.STONE_ORE_REPLACEABLES, STONE, GRANITE, DIORITE, ANDESITE);
        tag(BlockTags.DEEPSLATE_ORE_REPLACEABLES, DEEPSLATE, TUFF);
    }

    /** Binds a vanilla block tag's contents for the blocks this host knows (no vanilla data pack is read). */
    private static void tag(TagKey<Block> tag, Block... blocks) {
        List<Holder<Block>> holders = new ArrayList<>();
        for (Block b : blocks) holders.add(BuiltInRegistries.BLOCK.wrapAsHolder(b));
        ((MappedRegistry<Block>) BuiltInRegistries.BLOCK).bindTag(tag, holders);
    }

    /**
     * Every block built here gets MapColor.STONE, though vanilla colours granite, diorite,
     * netherrack, basalt, the nyliums, deepslate and most other such blocks differently.
     */
    private static Block stone(float destroy, float resist, SoundType sound) {
        return new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(destroy, resist).sound(sound));
    }

    private static Block plant(SoundType sound) {
        return new Block(Properties.of().mapColor(MapColor.PLANT).noCollission().instabreak().sound(sound));
    }

    private static Block replaceablePlant(SoundType sound) {
        return new Block(Properties.of().mapColor(MapColor.PLANT).replaceable().noCollission().instabreak().sound(sound).ignitedByLava());
    }

    private static <T extends Block> T register(String name, T block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
