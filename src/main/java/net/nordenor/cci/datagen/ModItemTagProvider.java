/*
 * Generates item tag data. addTags places the mod's sulfur materials, tools and shields into
 * common NeoForge tags, into the mod's own ModTags keys, into vanilla enchantability tags and into
 * one Create tag. Ore and storage blocks are added through their item forms. Any tag referenced
 * with addTag is resolved when tags load, and the base provider reports references that neither
 * this provider nor an existing file supplies.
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
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModItemTagProvider extends ItemTagsProvider {
    /**
     * The block-tag future is what the base class needs to copy block tags into item tags. No
     * copying is done here, so it only satisfies the constructor.
     */
    public ModItemTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, blockTags, "create_cogs_invaders", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // The three ore blocks are added by their item form via asItem, because this tag holds
        // items rather than blocks.
        this.tag(Tags.Items.ORES).add(ModBlocks.DEEPSLATE_SULFUR_ORE.get().asItem())
                .add(ModBlocks.NETHER_SULFUR_ORE.get().asItem())
                .add(ModBlocks.SULFUR_ORE.get().asItem());
        // Each ore goes into exactly one in-ground tag, chosen by the rock it sits in: stone,
        // deepslate or netherrack.
        this.tag(Tags.Items.ORES_IN_GROUND_STONE).add(ModBlocks.SULFUR_ORE.get().asItem());
        this.tag(Tags.Items.ORES_IN_GROUND_DEEPSLATE).add(ModBlocks.DEEPSLATE_SULFUR_ORE.get().asItem());
        this.tag(Tags.Items.ORES_IN_GROUND_NETHERRACK).add(ModBlocks.NETHER_SULFUR_ORE.get().asItem());

        this.tag(Tags.Items.STORAGE_BLOCKS).add(ModBlocks.SULFUR_BLOCK.get().asItem());

        this.tag(Tags.Items.GEMS).add(ModItems.SULFUR.get());
        // Unlike the neighbouring lines, this adds the mod's dust tag by reference, so whatever
        // DUSTS_SULFUR holds also counts as a dust.
        this.tag(Tags.Items.DUSTS).addTag(ModTags.Items.DUSTS_SULFUR);

        this.tag(Tags.Items.NUGGETS).add(ModItems.ANDESITE_ALLOY_NUGGET.get());

        // The shield is both a tool and, on the next line, a shield tool.
        this.tag(Tags.Items.TOOLS).add(ModItems.TESLA_CANNON.get())
                .add(ModItems.TESLA_SHIELD.get())
                .add(ModItems.HAND_DRILL.get())
                .add(ModItems.NETHERITE_HAND_DRILL.get());
        this.tag(Tags.Items.TOOLS_SHIELD).add(ModItems.TESLA_SHIELD.get());

        // These repeat the same items given to the common tags above, listed directly rather than
        // referenced. A new sulfur ore has to be added both here and to ORES and the matching
        // in-ground tag.
        this.tag(ModTags.Items.ORES_SULFUR).add(ModBlocks.SULFUR_ORE.get().asItem())
                .add(ModBlocks.DEEPSLATE_SULFUR_ORE.get().asItem())
                .add(ModBlocks.NETHER_SULFUR_ORE.get().asItem());
        this.tag(ModTags.Items.STORAGE_BLOCKS_SULFUR).add(ModBlocks.SULFUR_BLOCK.get().asItem());
        this.tag(ModTags.Items.GEMS_SULFUR).add(ModItems.SULFUR.get());
        this.tag(ModTags.Items.DUSTS_SULFUR).add(ModItems.POWDERED_SULFUR.get());
        this.tag(ModTags.Items.NUGGETS_ANDESITE_ALLOY).add(ModItems.ANDESITE_ALLOY_NUGGET.get());
        // Create's copper sheet is the only copper plate tagged here.
        this.tag(ModTags.Items.COPPER_PLATES).add(AllItems.COPPER_SHEET.get());

        // SHIELDS lists the two shields directly and also includes COMMON_SHIELDS, which is
        // defined on the next line. The reference is resolved at load time, so the order of these
        // two calls does not matter.
        this.tag(ModTags.Items.SHIELDS).add(Items.SHIELD).add(ModItems.TESLA_SHIELD.get()).addTag(ModTags.Items.COMMON_SHIELDS);
        this.tag(ModTags.Items.COMMON_SHIELDS).add(Items.SHIELD).add(ModItems.TESLA_SHIELD.get());

        // These six items can take the vanilla durability enchantments; the next block gives the
        // same six items Curse of Vanishing.
        this.tag(ItemTags.DURABILITY_ENCHANTABLE).add(ModItems.REPAIR_PULSE.get())
                .add(ModItems.HEALING_PULSE.get())
                .add(ModItems.TESLA_CANNON.get())
                .add(ModItems.TESLA_SHIELD.get())
                .add(ModItems.HAND_DRILL.get())
                .add(ModItems.NETHERITE_HAND_DRILL.get());
        this.tag(ItemTags.VANISHING_ENCHANTABLE).add(ModItems.REPAIR_PULSE.get())
                .add(ModItems.HEALING_PULSE.get())
                .add(ModItems.TESLA_CANNON.get())
                .add(ModItems.TESLA_SHIELD.get())
                .add(ModItems.HAND_DRILL.get())
                .add(ModItems.NETHERITE_HAND_DRILL.get());

        // Each of these tags holds only the pulse or equipment family its name refers to, so
        // enchantments keyed to one family do not reach the others.
        this.tag(ModTags.Items.REPAIR_PULSE_ENCHANTABLE).add(ModItems.REPAIR_PULSE.get());
        this.tag(ModTags.Items.HEALING_PULSE_ENCHANTABLE).add(ModItems.HEALING_PULSE.get());
        this.tag(ModTags.Items.TESLA_EQUIPMENT_ENCHANTABLE).add(ModItems.TESLA_CANNON.get())
                .add(ModItems.TESLA_SHIELD.get());
        this.tag(ModTags.Items.DRILL_EQUIPMENT_ENCHANTABLE).add(ModItems.HAND_DRILL.get())
                .add(ModItems.NETHERITE_HAND_DRILL.get());

        // Create's tag; the two containers in it are placed upright on its belts instead of lying
        // flat.
        this.tag(AllTags.AllItemTags.UPRIGHT_ON_BELT.tag).add(ModItems.BRASS_GLASS_BOTTLE.get())
                .add(ModItems.ETHEREAL_CONTAINER.get());
    }
}
