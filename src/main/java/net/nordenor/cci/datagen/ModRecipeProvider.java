/*
 * Generates the mod's recipes. buildRecipes emits shaped, shapeless, smelting, blasting and
 * smithing recipes to the RecipeOutput supplied by the base provider. Each recipe is saved with an
 * explicit id built by id(), so every file lands in the mod's namespace under a folder per recipe
 * kind. Each recipe also carries at least one unlock criterion, because the vanilla builders
 * refuse to save a recipe that has none.
 */
package net.nordenor.cci.datagen;

import com.simibubi.create.AllItems;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.nordenor.cci.registry.ModBlocks;
import net.nordenor.cci.registry.ModItems;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.data.recipes.SmithingTransformRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ModRecipeProvider extends RecipeProvider {
    public ModRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    /**
     * This builds an id in the mod namespace. Without it, save would default to the result item's
     * registry id. That would put the alloy recipe in Create's namespace, and the three smelting
     * recipes would clash with each other because all of them make sulfur.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", path);
    }

    @Override
    protected void buildRecipes(RecipeOutput out) {
        // Nine sulfur make one block, and the shapeless recipe below turns one block back into
        // nine sulfur.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModBlocks.SULFUR_BLOCK.get())
                .pattern("###")
                .pattern("###")
                .pattern("###")
                .define('#', ModItems.SULFUR.get())
                .unlockedBy("has_sulfur", has(ModItems.SULFUR.get()))
                .save(out, id("crafting/sulfur_block_from_sulfur"));

        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.SULFUR.get(), 9)
                .requires(ModBlocks.SULFUR_BLOCK.get())
                .unlockedBy("has_sulfur_block", has(ModBlocks.SULFUR_BLOCK.get()))
                .save(out, id("crafting/sulfur_from_sulfur_block"));

        // This makes Create's andesite alloy from nine of the mod's nuggets. The explicit id keeps
        // it from taking the alloy's own id.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, AllItems.ANDESITE_ALLOY.get())
                .pattern("###")
                .pattern("###")
                .pattern("###")
                .define('#', ModItems.ANDESITE_ALLOY_NUGGET.get())
                .unlockedBy("has_andesite_alloy_nugget", has(ModItems.ANDESITE_ALLOY_NUGGET.get()))
                .save(out, id("crafting/andesite_alloy_from_nuggets"));

        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.ANDESITE_ALLOY_NUGGET.get(), 9)
                .requires(AllItems.ANDESITE_ALLOY.get())
                .unlockedBy("has_andesite_alloy", has(AllItems.ANDESITE_ALLOY.get()))
                .save(out, id("crafting/andesite_alloy_nuggets_from_ingot"));

        // The bottle takes four brass nuggets in the corners and three glass down the middle
        // column. With several unlockedBy criteria, the recipe unlocks when any one of them is
        // met.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.BRASS_GLASS_BOTTLE.get())
                .pattern("BGB")
                .pattern(" G ")
                .pattern("BGB")
                .define('G', Items.GLASS)
                .define('B', AllItems.BRASS_NUGGET.get())
                .unlockedBy("has_glass", has(Items.GLASS))
                .unlockedBy("has_brass_nugget", has(AllItems.BRASS_NUGGET.get()))
                .save(out, id("crafting/brass_glass_bottle"));

        // Vanilla shrinks the blank outer columns away, so the dial is a one-wide stack of
        // amethyst, redstone and brass sheet that can go in any column of a 3x3 grid.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.DIAL.get())
                .pattern(" A ")
                .pattern(" R ")
                .pattern(" B ")
                .define('A', Items.AMETHYST_SHARD)
                .define('R', Items.REDSTONE)
                .define('B', AllItems.BRASS_SHEET.get())
                .unlockedBy("has_amethyst_shard", has(Items.AMETHYST_SHARD))
                .unlockedBy("has_redstone", has(Items.REDSTONE))
                .unlockedBy("has_brass_sheet", has(AllItems.BRASS_SHEET.get()))
                .save(out, id("crafting/dial"));

        // Both cooking loops below walk this one immutable list, so every ore gets exactly one
        // smelting recipe and one blasting recipe.
        final List<ItemLike> sulfurSmeltables = List.of(
                ModBlocks.SULFUR_ORE.get(),
                ModBlocks.DEEPSLATE_SULFUR_ORE.get(),
                ModBlocks.NETHER_SULFUR_ORE.get());

        // Each smelt yields one sulfur and 0.25 experience. 200 ticks is ten seconds at twenty
        // ticks per second.
        final float sulfurXp = 0.25f;
        final int sulfurSmeltTime = 200;
        for (ItemLike ore : sulfurSmeltables) {
            // getItemName returns the item's registry path. For example, an ore registered as
            // sulfur_ore would yield recipe id smelting/sulfur_from_sulfur_ore and criterion
            // has_sulfur_ore.
            final String oreName = getItemName(ore);
            SimpleCookingRecipeBuilder.smelting(Ingredient.of(ore), RecipeCategory.MISC, ModItems.SULFUR.get(), sulfurXp, sulfurSmeltTime)
                    .unlockedBy("has_" + oreName, has(ore))
                    .save(out, id("smelting/sulfur_from_" + oreName));
        }

        // Blasting uses the same experience with half the time, 100 ticks. Its ids go under
        // blasting/, so they do not collide with the smelting ids.
        final int sulfurBlastTime = 100;
        for (ItemLike ore : sulfurSmeltables) {
            final String oreName = getItemName(ore);
            SimpleCookingRecipeBuilder.blasting(Ingredient.of(ore), RecipeCategory.MISC, ModItems.SULFUR.get(), sulfurXp, sulfurBlastTime)
                    .unlockedBy("has_" + oreName, has(ore))
                    .save(out, id("blasting/sulfur_from_" + oreName));
        }

        // Template, hand drill and netherite ingot make the netherite drill. The vanilla transform
        // recipe copies the base item's components, such as enchantments and damage, onto the
        // result. The smithing builder names its criterion method unlocks.
        SmithingTransformRecipeBuilder.smithing(Ingredient.of(Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE),
                        Ingredient.of(ModItems.HAND_DRILL.get()),
                        Ingredient.of(Items.NETHERITE_INGOT),
                        RecipeCategory.TOOLS,
                        ModItems.NETHERITE_HAND_DRILL.get())
                .unlocks("has_hand_drill", has(ModItems.HAND_DRILL.get()))
                .save(out, id("smithing/netherite_hand_drill"));
    }
}
