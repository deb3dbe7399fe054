/*
 * Declares every Create processing recipe the mod generates, from milling, crushing, mixing,
 * cutting, filling and emptying to sequenced assembly and mechanical crafting. buildRecipes runs
 * one builder chain per recipe, and each chain ends in save, which hands the result to the
 * consumer under a fixed id. Most ids come from id(), so they share one namespace; only the
 * netherite ingot uses minecraft(). The recipes feed each other: powdered sulfur, soul dust,
 * copper wire and ethereal fuel made early are ingredients of the later assembly and crafting
 * recipes.
 */
package net.nordenor.cci.datagen;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllItems;

import java.util.function.Consumer;

import net.nordenor.cci.datagen.create.CreateCrushingRecipeBuilder;
import net.nordenor.cci.datagen.create.CreateCuttingRecipeBuilder;
import net.nordenor.cci.datagen.create.CreateEmptyingRecipeBuilder;
import net.nordenor.cci.datagen.create.CreateFillingRecipeBuilder;
import net.nordenor.cci.datagen.create.CreateFinishedRecipe;
import net.nordenor.cci.datagen.create.CreateMechanicalCraftingRecipeBuilder;
import net.nordenor.cci.datagen.create.CreateMillingRecipeBuilder;
import net.nordenor.cci.datagen.create.CreateMixingRecipeBuilder;
import net.nordenor.cci.datagen.create.CreateRecipeProvider;
import net.nordenor.cci.datagen.create.CreateSequencedAssemblyRecipeBuilder;
import net.nordenor.cci.registry.ModBlocks;
import net.nordenor.cci.registry.ModFluids;
import net.nordenor.cci.registry.ModItems;
import net.nordenor.cci.registry.ModTags;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * The display name passed to the parent constructor is the only state this provider sets up;
 * everything else happens in buildRecipes.
 */
public class ModCreateRecipeProvider extends CreateRecipeProvider {
    public ModCreateRecipeProvider(PackOutput output) {
        super(output, "CCI Create Recipes");
    }

    /**
     * Builds an id in the create_cogs_invaders namespace, the same string
     * ModEnchantmentTagProvider passes as its mod id; for example,
     * id("milling/soul_dust_from_soul_sand") yields
     * create_cogs_invaders:milling/soul_dust_from_soul_sand.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", path);
    }

    /**
     * Builds an id in the default minecraft namespace, which the netherite recipe uses so its id
     * becomes minecraft:netherite_ingot.
     */
    private static ResourceLocation minecraft(String path) {
        return ResourceLocation.withDefaultNamespace(path);
    }

    /**
     * Each save call needs a distinct id, because two recipes saved under the same id would
     * collide in the generated data; the ids are grouped by processing type as folder prefixes.
     */
    @Override
    protected void buildRecipes(Consumer<CreateFinishedRecipe> out) {
        // One sulfur mills to one powdered sulfur in 100 ticks; the crushing recipe further down
        // turns a sulfur block into 9 in one step.
        CreateMillingRecipeBuilder.milling(ModItems.SULFUR.get(), ModItems.POWDERED_SULFUR.get(), 1)
                .processingTime(100)
                .save(out, id("milling/powdered_sulfur_from_sulfur"));

        // Soul sand and soul soil each get their own recipe and id, but both give the same single
        // soul dust with the same timing.
        CreateMillingRecipeBuilder.milling(Blocks.SOUL_SAND, ModItems.SOUL_DUST.get(), 1)
                .processingTime(100)
                .save(out, id("milling/soul_dust_from_soul_sand"));

        CreateMillingRecipeBuilder.milling(Blocks.SOUL_SOIL, ModItems.SOUL_DUST.get(), 1)
                .processingTime(100)
                .save(out, id("milling/soul_dust_from_soul_soil"));

        // Crushing recipes: primary output plus chance-based bonus outputs and Create's exp nugget.
        CreateCrushingRecipeBuilder.crushing(Ingredient.of(ModBlocks.SULFUR_BLOCK.get()))
                .output(new ItemStack(ModItems.POWDERED_SULFUR.get(), 9))
                .processingTime(250)
                .save(out, id("crushing/powdered_sulfur_from_sulfur_block"));

        // Stone ore always gives 1 powdered sulfur and has a 0.25 chance of one more, so it
        // averages 1.25 per ore. The cobblestone (0.12) and exp nugget (0.75) chances are each
        // rolled separately.
        CreateCrushingRecipeBuilder.crushing(Ingredient.of(ModBlocks.SULFUR_ORE.get()))
                .output(new ItemStack(ModItems.POWDERED_SULFUR.get(), 1))
                .outputChance(new ItemStack(ModItems.POWDERED_SULFUR.get(), 1), 0.25f)
                .outputChance(new ItemStack(Items.COBBLESTONE, 1), 0.12f)
                .outputChance(new ItemStack(AllItems.EXP_NUGGET.get(), 1), 0.75f)
                .processingTime(250)
                .save(out, id("crushing/powdered_sulfur_from_sulfur_ore"));

        // Deepslate ore guarantees 2 powdered sulfur where stone ore guarantees 1, so with the
        // 0.25 bonus it averages 2.25; the byproduct becomes cobbled deepslate.
        CreateCrushingRecipeBuilder.crushing(Ingredient.of(ModBlocks.DEEPSLATE_SULFUR_ORE.get()))
                .output(new ItemStack(ModItems.POWDERED_SULFUR.get(), 2))
                .outputChance(new ItemStack(ModItems.POWDERED_SULFUR.get(), 1), 0.25f)
                .outputChance(new ItemStack(Items.COBBLED_DEEPSLATE, 1), 0.12f)
                .outputChance(new ItemStack(AllItems.EXP_NUGGET.get(), 1), 0.75f)
                .processingTime(250)
                .save(out, id("crushing/powdered_sulfur_from_deepslate_sulfur_ore"));

        // Same yields as the deepslate variant; only the byproduct changes, to netherrack.
        CreateCrushingRecipeBuilder.crushing(Ingredient.of(ModBlocks.NETHER_SULFUR_ORE.get()))
                .output(new ItemStack(ModItems.POWDERED_SULFUR.get(), 2))
                .outputChance(new ItemStack(ModItems.POWDERED_SULFUR.get(), 1), 0.25f)
                .outputChance(new ItemStack(Items.NETHERRACK, 1), 0.12f)
                .outputChance(new ItemStack(AllItems.EXP_NUGGET.get(), 1), 0.75f)
                .processingTime(250)
                .save(out, id("crushing/powdered_sulfur_from_nether_sulfur_ore"));

        // Coal is matched through the ItemTags.COALS tag rather than a single item, so any item in
        // that tag is accepted; one of it plus one powdered sulfur mixes to one gunpowder.
        CreateMixingRecipeBuilder.mixing(new ItemStack(Items.GUNPOWDER, 1))
                .require(Ingredient.of(ModItems.POWDERED_SULFUR.get()))
                .require(Ingredient.of(ItemTags.COALS))
                .processingTime(100)
                .save(out, id("mixing/gunpowder_from_powdered_sulfur"));

        // Netherite Recipe
        CreateMixingRecipeBuilder.mixing(new ItemStack(Items.NETHERITE_INGOT, 1))
                .require(Ingredient.of(Items.NETHERITE_SCRAP))
                .require(Ingredient.of(Items.NETHERITE_SCRAP))
                .require(Ingredient.of(Items.NETHERITE_SCRAP))
                .require(Ingredient.of(Items.NETHERITE_SCRAP))
                .require(Ingredient.of(ModTags.Items.GOLD_INGOTS))
                .require(Ingredient.of(ModTags.Items.GOLD_INGOTS))
                .require(Ingredient.of(ModTags.Items.GOLD_INGOTS))
                .require(Ingredient.of(ModTags.Items.GOLD_INGOTS))
                .superheated()
                .processingTime(200)
                .save(out, minecraft("netherite_ingot"));

        // Has no item output, only fluid: 1000 units of water become 1000 units of ethereal fuel,
        // so the fluid amount stays the same. The four solid items are used up on each run, and a
        // heat level is required.
        CreateMixingRecipeBuilder.mixing()
                .require(Ingredient.of(Items.GHAST_TEAR))
                .require(Ingredient.of(AllItems.EXP_NUGGET.get()))
                .require(Ingredient.of(ModItems.SOUL_DUST.get()))
                .require(Ingredient.of(Items.GLOWSTONE_DUST))
                .requireFluid(new FluidStack(Fluids.WATER, 1000))
                .outputFluid(new FluidStack(ModFluids.SOURCE_ETHEREAL_FUEL.get(), 1000))
                .heated()
                .processingTime(200)
                .save(out, id("mixing/ethereal_fuel"));

        // Copper plates are matched by the mod's tag. Each plate gives one wire, and that wire
        // comes back later as a deployed part in the battery and electroconductive mechanism
        // recipes.
        CreateCuttingRecipeBuilder.cutting(Ingredient.of(ModTags.Items.COPPER_PLATES))
                .output(new ItemStack(ModItems.COPPER_WIRE.get(), 1))
                .processingTime(50)
                .save(out, id("cutting/copper_wire_from_copper_sheet"));

        // Filling and emptying are exact inverses at 250 units per container, so fuel is neither
        // lost nor gained on a round trip. One 1000-unit batch from the mixing recipe fills four
        // containers.
        CreateFillingRecipeBuilder.filling(Ingredient.of(ModItems.BRASS_GLASS_BOTTLE.get()))
                .requireFluid(new FluidStack(ModFluids.SOURCE_ETHEREAL_FUEL.get(), 250))
                .output(new ItemStack(ModItems.ETHEREAL_CONTAINER.get()))
                .save(out, id("filling/ethereal_container"));

        CreateEmptyingRecipeBuilder.emptying(Ingredient.of(ModItems.ETHEREAL_CONTAINER.get()))
                .output(new ItemStack(ModItems.BRASS_GLASS_BOTTLE.get()))
                .outputFluid(new FluidStack(ModFluids.SOURCE_ETHEREAL_FUEL.get(), 250))
                .save(out, id("emptying/ethereal_container"));

        // With loops(1) the chain runs once: one cutting step, then three deploys, using one wire,
        // one redstone and one gold nugget per battery. The result weights 80 and 20 add up to
        // 100, giving an 80/20 split between battery and nugget.
        CreateSequencedAssemblyRecipeBuilder.sequencedAssembly(
                        Ingredient.of(AllItems.ANDESITE_ALLOY.get()),
                        new ItemStack(ModItems.INCOMPLETE_BATTERY.get())
                )
                .loops(1)
                .cutting()
                .deploying(Ingredient.of(ModItems.COPPER_WIRE.get()))
                .deploying(Ingredient.of(Items.REDSTONE))
                .deploying(Ingredient.of(Items.GOLD_NUGGET))
                .resultChance(new ItemStack(ModItems.BATTERY.get()), 80f)
                .resultChance(new ItemStack(ModItems.ANDESITE_ALLOY_NUGGET.get()), 20f)
                .save(out, id("sequenced_assembly/battery"));

        // The starting item and the in-progress item are both the ethereal container. With a
        // single result of weight 100, every finished run yields a healing pulse.
        CreateSequencedAssemblyRecipeBuilder.sequencedAssembly(
                        Ingredient.of(ModItems.ETHEREAL_CONTAINER.get()),
                        new ItemStack(ModItems.ETHEREAL_CONTAINER.get())
                )
                .loops(1)
                .deploying(Ingredient.of(ModItems.ADVANCED_MECHANISM.get()))
                .deploying(Ingredient.of(ModItems.DIAL_HEALING.get()))
                .deploying(Ingredient.of(AllItems.BRASS_NUGGET))
                .resultChance(new ItemStack(ModItems.HEALING_PULSE.get()), 100f)
                .save(out, id("sequenced_assembly/healing_pulse"));

        // loops(2) repeats the four deploy steps twice, so each mechanism uses 2 processors, 2
        // cogwheels, 2 sturdy sheets and 2 electron tubes. The weights 80, 12 and 8 add up to 100;
        // the last two give back a brass sheet or a brass nugget.
        CreateSequencedAssemblyRecipeBuilder.sequencedAssembly(
                        Ingredient.of(AllItems.BRASS_SHEET),
                        new ItemStack(ModItems.INCOMPLETE_ADVANCED_MECHANISM.get())
                )
                .loops(2)
                .deploying(Ingredient.of(ModItems.PROCESSOR.get()))
                .deploying(Ingredient.of(AllBlocks.COGWHEEL))
                .deploying(Ingredient.of(AllItems.STURDY_SHEET))
                .deploying(Ingredient.of(AllItems.ELECTRON_TUBE))
                .resultChance(new ItemStack(ModItems.ADVANCED_MECHANISM.get()), 80f)
                .resultChance(new ItemStack(AllItems.BRASS_SHEET.get()), 12f)
                .resultChance(new ItemStack(AllItems.BRASS_NUGGET.get()), 8f)
                .save(out, id("sequenced_assembly/advanced_mechanism"));

        // Has the same structure and weights as the advanced mechanism, starting from an iron
        // sheet. Two loops use two each of the spring, the two cogwheel sizes and the andesite
        // alloy nugget. That nugget is both a deployed part and a possible result.
        CreateSequencedAssemblyRecipeBuilder.sequencedAssembly(
                        Ingredient.of(AllItems.IRON_SHEET),
                        new ItemStack(ModItems.INCOMPLETE_DYNAMIC_MECHANISM.get())
                )
                .loops(2)
                .deploying(Ingredient.of(ModItems.TENSION_SPRING.get()))
                .deploying(Ingredient.of(AllBlocks.COGWHEEL))
                .deploying(Ingredient.of(AllBlocks.LARGE_COGWHEEL))
                .deploying(Ingredient.of(ModItems.ANDESITE_ALLOY_NUGGET.get()))
                .resultChance(new ItemStack(ModItems.DYNAMIC_MECHANISM.get()), 80f)
                .resultChance(new ItemStack(AllItems.IRON_SHEET.get()), 12f)
                .resultChance(new ItemStack(ModItems.ANDESITE_ALLOY_NUGGET.get()), 8f)
                .save(out, id("sequenced_assembly/dynamic_mechanism"));

        // This third mechanism again runs two loops with 80/12/8 weights, starting from a copper
        // sheet. The copper wire made by the cutting recipe above is one of its deployed parts.
        CreateSequencedAssemblyRecipeBuilder.sequencedAssembly(
                        Ingredient.of(AllItems.COPPER_SHEET),
                        new ItemStack(ModItems.INCOMPLETE_ELECTROCONDUCTIVE_MECHANISM.get())
                )
                .loops(2)
                .deploying(Ingredient.of(ModItems.CAPACITOR.get()))
                .deploying(Ingredient.of(AllBlocks.COGWHEEL))
                .deploying(Ingredient.of(ModItems.COPPER_WIRE.get()))
                .deploying(Ingredient.of(Items.LIGHTNING_ROD))
                .resultChance(new ItemStack(ModItems.ELECTROCONDUCTIVE_MECHANISM.get()), 80f)
                .resultChance(new ItemStack(AllItems.COPPER_SHEET.get()), 12f)
                .resultChance(new ItemStack(AllItems.COPPER_NUGGET.get()), 8f)
                .save(out, id("sequenced_assembly/electroconductive_mechanism"));

        // Every row is padded with spaces to five characters, and a space marks an empty slot.
        // Each non-space letter in the pattern has a matching define call, and each define maps
        // one letter to an ingredient.
        CreateMechanicalCraftingRecipeBuilder.mechanicalCrafting(
                        new ItemStack(ModItems.HAND_DRILL.get()))
                .pattern(" A   ")
                .pattern("AIDC ")
                .pattern(" ACAA")
                .define('A', Ingredient.of(AllItems.ANDESITE_ALLOY.get()))
                .define('C', Ingredient.of(AllBlocks.ANDESITE_CASING.get()))
                .define('I', Ingredient.of(Items.IRON_INGOT))
                .define('D', Ingredient.of(ModItems.DYNAMIC_MECHANISM.get()))
                .acceptMirrored(true)
                .save(out, id("mechanical_crafting/hand_drill"));

        // A two-row pattern, five columns wide; the trailing spaces on the second row keep the two
        // copper ingots in the first two columns.
        CreateMechanicalCraftingRecipeBuilder.mechanicalCrafting(
                        new ItemStack(ModItems.TESLA_CANNON.get()))
                .pattern("AELAL")
                .pattern("CC   ")
                .define('A', Ingredient.of(AllItems.ANDESITE_ALLOY.get()))
                .define('C', Ingredient.of(Items.COPPER_INGOT))
                .define('L', Ingredient.of(Items.LIGHTNING_ROD))
                .define('E', Ingredient.of(ModItems.ELECTROCONDUCTIVE_MECHANISM.get()))
                .acceptMirrored(true)
                .save(out, id("mechanical_crafting/tesla_cannon"));

        // Four rows of three columns, using three lightning rods; the same letter L is placed at
        // four positions.
        CreateMechanicalCraftingRecipeBuilder.mechanicalCrafting(
                        new ItemStack(ModItems.TESLA_SHIELD.get()))
                .pattern(" L ")
                .pattern("AEA")
                .pattern("LIL")
                .pattern(" L ")
                .define('A', Ingredient.of(AllItems.COPPER_SHEET.get()))
                .define('I', Ingredient.of(Items.IRON_INGOT))
                .define('L', Ingredient.of(Items.LIGHTNING_ROD))
                .define('E', Ingredient.of(ModItems.ELECTROCONDUCTIVE_MECHANISM.get()))
                .acceptMirrored(true)
                .save(out, id("mechanical_crafting/tesla_shield"));

        // Differs from the healing station recipe below only in the ingredient bound to D, the
        // repair dial here, so the two stations share one layout.
        CreateMechanicalCraftingRecipeBuilder.mechanicalCrafting(
                        new ItemStack(ModBlocks.ARMOR_REPAIR_STATION.get()))
                .pattern(" D ")
                .pattern("BAB")
                .pattern("BCB")
                .pattern(" K ")
                .define('A', Ingredient.of(ModItems.ADVANCED_MECHANISM.get()))
                .define('B', Ingredient.of(AllItems.BRASS_SHEET))
                .define('C', Ingredient.of(AllBlocks.BRASS_CASING))
                .define('D', Ingredient.of(ModItems.DIAL_REPAIR.get()))
                .define('K', Ingredient.of(Items.DRIED_KELP))
                .acceptMirrored(true)
                .save(out, id("mechanical_crafting/armor_repair_station"));

        CreateMechanicalCraftingRecipeBuilder.mechanicalCrafting(
                        new ItemStack(ModBlocks.HEALING_STATION.get()))
                .pattern(" D ")
                .pattern("BAB")
                .pattern("BCB")
                .pattern(" K ")
                .define('A', Ingredient.of(ModItems.ADVANCED_MECHANISM.get()))
                .define('B', Ingredient.of(AllItems.BRASS_SHEET))
                .define('C', Ingredient.of(AllBlocks.BRASS_CASING))
                .define('D', Ingredient.of(ModItems.DIAL_HEALING.get()))
                .define('K', Ingredient.of(Items.DRIED_KELP))
                .acceptMirrored(true)
                .save(out, id("mechanical_crafting/healing_station"));

        // Uses two ethereal containers, which must already be filled through the filling recipe
        // above, alongside the advanced mechanism made by sequenced assembly.
        CreateMechanicalCraftingRecipeBuilder.mechanicalCrafting(
                        new ItemStack(ModItems.REPAIR_PULSE.get()))
                .pattern(" D ")
                .pattern("EAE")
                .pattern("BBB")
                .define('A', Ingredient.of(ModItems.ADVANCED_MECHANISM.get()))
                .define('B', Ingredient.of(AllItems.BRASS_SHEET))
                .define('D', Ingredient.of(ModItems.DIAL_REPAIR.get()))
                .define('E', Ingredient.of(ModItems.ETHEREAL_CONTAINER.get()))
                .acceptMirrored(true)
                .save(out, id("mechanical_crafting/repair_pulse"));
    }
}
