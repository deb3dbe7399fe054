/*
 * Defines the two sulfur ore veins as configured features during worldgen datagen and publishes
 * their keys, which ModPlacedFeatures looks up to place them. bootstrap reads the ore blocks
 * through get(), so it only works once ModBlocks is registered. The overworld vein takes a list of
 * targets, so one vein places the stone or the deepslate ore depending on the block it replaces,
 * while the nether vein has a single target.
 */
package net.nordenor.cci.datagen.worldgen;

import java.util.List;

import net.nordenor.cci.registry.ModBlocks;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;

/**
 * The sulfur ore veins: in the overworld the ore replaces stone and its deepslate variant replaces deepslate; in the
 * nether it replaces netherrack.
 */
public class ModConfiguredFeatures {
    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_SULFUR_ORE_KEY = registerKey("sulfur_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> NETHER_SULFUR_ORE_KEY = registerKey("nether_sulfur_ore");

    public static void bootstrap(BootstrapContext<ConfiguredFeature<?, ?>> context) {
        // Tag tests match every block in the tag, not just plain stone or deepslate.
        RuleTest stoneReplaceables = new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES);
        RuleTest deepslateReplaceables = new TagMatchTest(BlockTags.DEEPSLATE_ORE_REPLACEABLES);
        // A block test matches netherrack alone, so other nether blocks are left untouched.
        RuleTest netherrackReplaceables = new BlockMatchTest(Blocks.NETHERRACK);

        List<OreConfiguration.TargetBlockState> overworldSulfurOres = List.of(
                OreConfiguration.target(stoneReplaceables, ModBlocks.SULFUR_ORE.get().defaultBlockState()),
                OreConfiguration.target(deepslateReplaceables, ModBlocks.DEEPSLATE_SULFUR_ORE.get().defaultBlockState()));

        // 9 is the vein size, and the nether vein uses the same.
        context.register(OVERWORLD_SULFUR_ORE_KEY, new ConfiguredFeature<>(Feature.ORE, new OreConfiguration(overworldSulfurOres, 9)));
        context.register(NETHER_SULFUR_ORE_KEY, new ConfiguredFeature<>(Feature.ORE,
                new OreConfiguration(netherrackReplaceables, ModBlocks.NETHER_SULFUR_ORE.get().defaultBlockState(), 9)));
    }

    private static ResourceKey<ConfiguredFeature<?, ?>> registerKey(String name) {
        // Same namespace as the mod's deferred registers, giving ids such as
        // create_cogs_invaders:sulfur_ore.
        return ResourceKey.create(Registries.CONFIGURED_FEATURE, ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", name));
    }
}
