/*
 * Writes the block tags for the mod's stations and sulfur blocks during data generation. Each tag
 * call adds blocks to a vanilla, NeoForge common or mod tag. Together these decide which tool
 * mines the blocks, whether world carvers cut through them, and how other content can find them as
 * ores or storage blocks.
 */
package net.nordenor.cci.datagen;

import java.util.concurrent.CompletableFuture;

import net.nordenor.cci.registry.ModBlocks;
import net.nordenor.cci.registry.ModTags;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModBlockTagProvider extends BlockTagsProvider {
    public ModBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "create_cogs_invaders", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Listing a block here makes a pickaxe its effective tool.
        this.tag(BlockTags.MINEABLE_WITH_PICKAXE)
            .add(ModBlocks.SULFUR_BLOCK.get())
            .add(ModBlocks.ARMOR_REPAIR_STATION.get())
            .add(ModBlocks.HEALING_STATION.get())
            .add(ModBlocks.DEEPSLATE_SULFUR_ORE.get())
            .add(ModBlocks.NETHER_SULFUR_ORE.get())
            .add(ModBlocks.SULFUR_ORE.get());

        // The stations are absent from this tag, so only the sulfur block and the three ores carry
        // the stone-tier tool requirement.
        this.tag(BlockTags.NEEDS_STONE_TOOL)
            .add(ModBlocks.SULFUR_BLOCK.get())
            .add(ModBlocks.DEEPSLATE_SULFUR_ORE.get())
            .add(ModBlocks.NETHER_SULFUR_ORE.get())
            .add(ModBlocks.SULFUR_ORE.get());

        // Make Overworld carvers replace our ore blocks
        this.tag(BlockTags.OVERWORLD_CARVER_REPLACEABLES)
                .add(ModBlocks.DEEPSLATE_SULFUR_ORE.get())
                .add(ModBlocks.SULFUR_ORE.get());

        // Make Nether carvers replace our Nether ore
        this.tag(BlockTags.NETHER_CARVER_REPLACEABLES)
                .add(ModBlocks.NETHER_SULFUR_ORE.get());

        // Common ore tags
        this.tag(Tags.Blocks.ORES)
                .add(ModBlocks.DEEPSLATE_SULFUR_ORE.get())
                .add(ModBlocks.NETHER_SULFUR_ORE.get())
                .add(ModBlocks.SULFUR_ORE.get());

        // Each ground-type tag pairs one ore with the rock it sits in: the plain ore with stone,
        // the deepslate ore with deepslate, the nether ore with netherrack.
        this.tag(Tags.Blocks.ORES_IN_GROUND_STONE)
                .add(ModBlocks.SULFUR_ORE.get());

        this.tag(Tags.Blocks.ORES_IN_GROUND_DEEPSLATE)
                .add(ModBlocks.DEEPSLATE_SULFUR_ORE.get());

        this.tag(Tags.Blocks.ORES_IN_GROUND_NETHERRACK)
                .add(ModBlocks.NETHER_SULFUR_ORE.get());

        this.tag(Tags.Blocks.STORAGE_BLOCKS)
            .add(ModBlocks.SULFUR_BLOCK.get());

        // The mod's own tags repeat the same sulfur blocks, so code or data can match sulfur
        // specifically rather than any ore or storage block.
        this.tag(ModTags.Blocks.ORES_SULFUR)
            .add(ModBlocks.SULFUR_ORE.get())
            .add(ModBlocks.DEEPSLATE_SULFUR_ORE.get())
            .add(ModBlocks.NETHER_SULFUR_ORE.get());

        this.tag(ModTags.Blocks.STORAGE_BLOCKS_SULFUR)
            .add(ModBlocks.SULFUR_BLOCK.get());
    }
}
