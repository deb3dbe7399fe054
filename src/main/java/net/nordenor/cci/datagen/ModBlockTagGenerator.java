/*
 * Generates block tag data for the mod under the namespace "create_cogs_invaders", which the
 * constructor passes to the Forge tag provider. m_6577_ fills each tag by calling m_206424_ with a
 * tag key, then passing blocks from ModBlocks to m_255179_ (several at once) or m_255245_ (one).
 * The same sulfur blocks are entered under vanilla, Forge and mod tags. ModItemTagGenerator
 * repeats the ore and storage lists for their items by hand, so a new ore must be added in both
 * files.
 */
package net.nordenor.cci.datagen;

import java.util.concurrent.CompletableFuture;

import net.nordenor.cci.registry.ModBlocks;
import net.nordenor.cci.registry.ModTags;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModBlockTagGenerator extends BlockTagsProvider {

    /**
     * existingFileHelper may be null, as its annotation allows; it is forwarded unchanged along
     * with the output and the lookup future.
     */
    public ModBlockTagGenerator(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "create_cogs_invaders", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        // The two station blocks appear only in this first tag and in none of the ore or storage
        // tags below; the four sulfur blocks appear both here and in the next tag.
        m_206424_(BlockTags.f_144282_)
                .m_255179_(
                        ModBlocks.SULFUR_BLOCK.get(),
                        ModBlocks.DEEPSLATE_SULFUR_ORE.get(),
                        ModBlocks.NETHER_SULFUR_ORE.get(),
                        ModBlocks.SULFUR_ORE.get(),
                        ModBlocks.ARMOR_REPAIR_STATION.get(),
                        ModBlocks.HEALING_STATION.get());

        m_206424_(BlockTags.f_144286_)
                .m_255179_(
                        ModBlocks.SULFUR_BLOCK.get(),
                        ModBlocks.DEEPSLATE_SULFUR_ORE.get(),
                        ModBlocks.NETHER_SULFUR_ORE.get(),
                        ModBlocks.SULFUR_ORE.get());

        // Stone and deepslate ore go here and the nether ore alone goes into f_215835_, so each of
        // the three ores is in exactly one of these two tags.
        m_206424_(BlockTags.f_215820_)
                .m_255179_(
                        ModBlocks.DEEPSLATE_SULFUR_ORE.get(),
                        ModBlocks.SULFUR_ORE.get()
                );

        m_206424_(BlockTags.f_215835_)
                .m_255245_(ModBlocks.NETHER_SULFUR_ORE.get()
                );

        // The three ORES_IN_GROUND_* tags below split these same three ores by host rock, one ore
        // per tag.
        m_206424_(Tags.Blocks.ORES)
                .m_255179_(
                        ModBlocks.DEEPSLATE_SULFUR_ORE.get(),
                        ModBlocks.NETHER_SULFUR_ORE.get(),
                        ModBlocks.SULFUR_ORE.get()
                );

        m_206424_(Tags.Blocks.ORES_IN_GROUND_STONE)
                .m_255245_(ModBlocks.SULFUR_ORE.get()
                );

        m_206424_(Tags.Blocks.ORES_IN_GROUND_DEEPSLATE)
                .m_255245_(ModBlocks.DEEPSLATE_SULFUR_ORE.get()
                );

        m_206424_(Tags.Blocks.ORES_IN_GROUND_NETHERRACK)
                .m_255245_(ModBlocks.NETHER_SULFUR_ORE.get()
                );

        m_206424_(Tags.Blocks.STORAGE_BLOCKS)
                .m_255245_(ModBlocks.SULFUR_BLOCK.get()
                );

        // Holds the same three ores as Tags.Blocks.ORES, so the mod tag and the Forge tag stay in
        // step only if both lists are edited together.
        m_206424_(ModTags.Blocks.ORES_SULFUR)
                .m_255179_(
                        ModBlocks.SULFUR_ORE.get(),
                        ModBlocks.DEEPSLATE_SULFUR_ORE.get(),
                        ModBlocks.NETHER_SULFUR_ORE.get()
                );

        m_206424_(ModTags.Blocks.STORAGE_BLOCKS_SULFUR)
                .m_255245_(ModBlocks.SULFUR_BLOCK.get()
                );
    }

    /**
     * Constant label that tells this provider apart from ModItemTagGenerator, which returns "Item
     * Tags".
     */
    @Override
    public String m_6055_() {
        return "Block Tags";
    }
}
