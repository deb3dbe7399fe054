/*
 * Generates blockstate and item model files for the mod's blocks during data generation. The two
 * stations reuse hand-made models and get a blockstate that rotates them to face horizontally. The
 * sulfur block and ores get generated full-cube models.
 */
package net.nordenor.cci.datagen;

import net.nordenor.cci.registry.ModBlocks;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredBlock;

public class ModBlockStateProvider extends BlockStateProvider {
    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, "create_cogs_invaders", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // getExistingFile checks the model against the ExistingFileHelper, so the hand-made model
        // must already be in the mod's resources.
        horizontalBlock(ModBlocks.ARMOR_REPAIR_STATION.get(), models().getExistingFile(modLoc("block/armor_repair_station")));
        simpleBlockItem(ModBlocks.ARMOR_REPAIR_STATION.get(), models().getExistingFile(modLoc("block/armor_repair_station")));

        horizontalBlock(ModBlocks.HEALING_STATION.get(), models().getExistingFile(modLoc("block/healing_station")));
        simpleBlockItem(ModBlocks.HEALING_STATION.get(), models().getExistingFile(modLoc("block/healing_station")));

        blockWithItem(ModBlocks.SULFUR_BLOCK);
        blockWithItem(ModBlocks.DEEPSLATE_SULFUR_ORE);
        blockWithItem(ModBlocks.NETHER_SULFUR_ORE);
        blockWithItem(ModBlocks.SULFUR_ORE);
    }

    /**
     * Builds a cube_all model from the block's own texture and uses it for both the block and its
     * item.
     */
    private void blockWithItem(DeferredBlock<Block> deferredBlock) {
        simpleBlockWithItem(deferredBlock.get(), cubeAll(deferredBlock.get()));
    }}
