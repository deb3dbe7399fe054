/*
 * Generates item tag data under the namespace "create_cogs_invaders", mirroring
 * ModBlockTagGenerator for the ore and storage blocks and adding tags for items from ModItems and
 * from Create. m_6577_ calls m_206424_ with a tag key and adds entries with m_255245_ (one item),
 * m_255179_ (several) or m_206428_, which adds another tag key instead of an item. Block entries
 * go through m_5456_, which yields an Item, as the array in the first call shows. Some tags nest:
 * DUSTS takes DUSTS_SULFUR, and SHIELDS takes FORGE_SHIELDS.
 */
package net.nordenor.cci.datagen;

import com.simibubi.create.AllItems;
import com.simibubi.create.AllTags;

import java.util.concurrent.CompletableFuture;

import net.nordenor.cci.registry.ModBlocks;
import net.nordenor.cci.registry.ModItems;
import net.nordenor.cci.registry.ModTags;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModItemTagGenerator extends ItemTagsProvider {

    /**
     * The block tag lookup future is passed straight to the superclass; every item tag below is
     * built from explicit entries.
     */
    public ModItemTagGenerator(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> future,
                               CompletableFuture<TagsProvider.TagLookup<Block>> completableFuture,
                               @Nullable ExistingFileHelper existingFileHelper) {
        super(packOutput, future, completableFuture, "create_cogs_invaders", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        // The explicit Item[] is the same varargs call as the plain lists further down; these
        // three ores match the block ORES tag entry for entry.
        m_206424_(Tags.Items.ORES)
                .m_255179_(new Item[] {
                        ModBlocks.DEEPSLATE_SULFUR_ORE.get().m_5456_(),
                        ModBlocks.NETHER_SULFUR_ORE.get().m_5456_(),
                        ModBlocks.SULFUR_ORE.get().m_5456_()
                });

        m_206424_(Tags.Items.ORES_IN_GROUND_STONE)
                .m_255245_(ModBlocks.SULFUR_ORE.get().m_5456_());

        m_206424_(Tags.Items.ORES_IN_GROUND_DEEPSLATE)
                .m_255245_(ModBlocks.DEEPSLATE_SULFUR_ORE.get().m_5456_());

        m_206424_(Tags.Items.ORES_IN_GROUND_NETHERRACK)
                .m_255245_(ModBlocks.NETHER_SULFUR_ORE.get().m_5456_());

        m_206424_(Tags.Items.STORAGE_BLOCKS)
                .m_255245_(ModBlocks.SULFUR_BLOCK.get().m_5456_());

        // The sulfur item goes directly into GEMS, while POWDERED_SULFUR reaches DUSTS only
        // through the DUSTS_SULFUR tag added next.
        m_206424_(Tags.Items.GEMS)
                .m_255245_(ModItems.SULFUR.get());

        // This is a tag reference, so DUSTS picks up whatever DUSTS_SULFUR holds, which is
        // POWDERED_SULFUR from further down.
        m_206424_(Tags.Items.DUSTS)
                .m_206428_(ModTags.Items.DUSTS_SULFUR);

        m_206424_(Tags.Items.NUGGETS)
                .m_255245_(ModItems.ANDESITE_ALLOY_NUGGET.get());

        // TESLA_SHIELD is listed as a tool here and again in TOOLS_SHIELDS, SHIELDS and
        // FORGE_SHIELDS, so removing it takes edits in four places.
        m_206424_(Tags.Items.TOOLS)
                .m_255245_(ModItems.HAND_DRILL.get())
                .m_255245_(ModItems.NETHERITE_HAND_DRILL.get())
                .m_255245_(ModItems.TESLA_CANNON.get())
                .m_255245_(ModItems.TESLA_SHIELD.get());

        m_206424_(Tags.Items.TOOLS_SHIELDS)
                .m_255245_(ModItems.TESLA_SHIELD.get());

        m_206424_(ModTags.Items.ORES_SULFUR)
                .m_255179_(
                        ModBlocks.SULFUR_ORE.get().m_5456_(),
                        ModBlocks.DEEPSLATE_SULFUR_ORE.get().m_5456_(),
                        ModBlocks.NETHER_SULFUR_ORE.get().m_5456_()
                );

        m_206424_(ModTags.Items.STORAGE_BLOCKS_SULFUR)
                .m_255245_(ModBlocks.SULFUR_BLOCK.get().m_5456_()
                );

        m_206424_(ModTags.Items.GEMS_SULFUR)
                .m_255245_(ModItems.SULFUR.get());

        m_206424_(ModTags.Items.DUSTS_SULFUR)
                .m_255245_(ModItems.POWDERED_SULFUR.get());

        m_206424_(ModTags.Items.NUGGETS_ANDESITE_ALLOY)
                .m_255245_(ModItems.ANDESITE_ALLOY_NUGGET.get());

        // SHIELDS gets f_42740_ and TESLA_SHIELD directly and also through FORGE_SHIELDS, which
        // holds the same two items, so either route alone gives the same members.
        m_206424_(ModTags.Items.SHIELDS)
                .m_255245_(Items.f_42740_)
                .m_255245_(ModItems.TESLA_SHIELD.get())
                .m_206428_(ModTags.Items.FORGE_SHIELDS);

        m_206424_(ModTags.Items.FORGE_SHIELDS)
                .m_255245_(Items.f_42740_)
                .m_255245_(ModItems.TESLA_SHIELD.get());

        // Create's COPPER_SHEET is the only entry in the mod's COPPER_PLATES tag.
        m_206424_(ModTags.Items.COPPER_PLATES)
                .m_255245_(AllItems.COPPER_SHEET.get());

        // Adds the mod's two containers to Create's own UPRIGHT_ON_BELT tag, taken from that enum
        // entry's tag field.
        m_206424_(AllTags.AllItemTags.UPRIGHT_ON_BELT.tag)
                .m_255245_(ModItems.BRASS_GLASS_BOTTLE.get())
                .m_255245_(ModItems.ETHEREAL_CONTAINER.get());
    }

    @Override
    public String m_6055_() {
        return "Item Tags";
    }
}
