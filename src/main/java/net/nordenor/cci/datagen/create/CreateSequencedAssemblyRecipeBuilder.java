/*
 * Builds Create sequenced assembly recipes: a base ingredient, a transitional item, a loop count,
 * an ordered list of steps and one or more results. Each step method appends a Step object, which
 * is turned into JSON only when the recipe is serialized. At that point every built-in step uses
 * the transitional item as both its item input and its single result. save checks that loops is
 * positive and that steps and results are not empty. It then hands the consumer a Result with
 * copied step and result lists, whose serializeRecipe writes the steps in the order they were
 * added.
 */
package net.nordenor.cci.datagen.create;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

/**
 * Builder for Create sequenced assembly recipes.
 */
public class CreateSequencedAssemblyRecipeBuilder {
    /**
     * One final output; a null chance means the chance field is left out of the JSON.
     */
    public record Output(ItemStack stack, @Nullable Float chance) {}

    /**
     * Steps get the transitional item only when serialized, so they do not store it themselves.
     */
    private interface Step {
        JsonObject toJson(ItemStack transitionalItem);
    }

    /**
     * Ingredients are written in a fixed order: the transitional item first, then the extra
     * ingredient to deploy onto it.
     */
    private record DeployingStep(Ingredient extra) implements Step {
        @Override
        public JsonObject toJson(ItemStack transitionalItem) {
            JsonObject json = new JsonObject();
            json.addProperty("type", "create:deploying");

            JsonArray ingredients = new JsonArray();
            ingredients.add(CreateRecipeJsonHelper.itemIngredient(transitionalItem));
            ingredients.add(CreateRecipeJsonHelper.ingredientObject(this.extra));
            json.add("ingredients", ingredients);

            JsonArray results = new JsonArray();
            results.add(CreateRecipeJsonHelper.itemObject(transitionalItem));
            json.add("results", results);

            return json;
        }
    }

    /**
     * Used for pressing and cutting, which differ only in the type string; the step takes the
     * transitional item alone.
     */
    private record SingleInputStep(String type) implements Step {
        @Override
        public JsonObject toJson(ItemStack transitionalItem) {
            JsonObject json = new JsonObject();
            json.addProperty("type", type);

            JsonArray ingredients = new JsonArray();
            ingredients.add(CreateRecipeJsonHelper.itemIngredient(transitionalItem));
            json.add("ingredients", ingredients);

            JsonArray results = new JsonArray();
            results.add(CreateRecipeJsonHelper.itemObject(transitionalItem));
            json.add("results", results);

            return json;
        }
    }

    /**
     * The fluid is validated twice, once by filling when the step is added and again by
     * fluidIngredient when it is serialized.
     */
    private record FillingStep(FluidStack fluid) implements Step {
        @Override
        public JsonObject toJson(ItemStack transitionalItem) {
            JsonObject json = new JsonObject();
            json.addProperty("type", "create:filling");

            JsonArray ingredients = new JsonArray();
            ingredients.add(CreateRecipeJsonHelper.itemIngredient(transitionalItem));
            ingredients.add(CreateRecipeJsonHelper.fluidIngredient(this.fluid));
            json.add("ingredients", ingredients);

            JsonArray results = new JsonArray();
            results.add(CreateRecipeJsonHelper.itemObject(transitionalItem));
            json.add("results", results);

            return json;
        }
    }

    /**
     * Returns the stored object as it is and ignores the transitional item, so the caller must
     * write the whole step, including its type, ingredients and results.
     */
    private record CustomJsonStep(JsonObject stepJson) implements Step {
        @Override
        public JsonObject toJson(ItemStack transitionalItem) {
            // The same JsonObject instance is placed in the sequence, so changing it after
            // customStep changes the output.
            return this.stepJson;
        }
    }

    private final Ingredient baseIngredient;
    private final ItemStack transitionalItem;
    /**
     * Defaults to 1. Any value can be set, but save rejects zero or negative counts.
     */
    private int loops = 1;

    private final List<Step> steps = new ArrayList<>();
    private final List<Output> results = new ArrayList<>();

    private CreateSequencedAssemblyRecipeBuilder(Ingredient baseIngredient, ItemStack transitionalItem) {
        this.baseIngredient = baseIngredient;
        this.transitionalItem = transitionalItem;
    }

    public static CreateSequencedAssemblyRecipeBuilder sequencedAssembly(Ingredient baseIngredient, ItemStack transitionalItem) {
        return new CreateSequencedAssemblyRecipeBuilder(baseIngredient, transitionalItem);
    }

    public CreateSequencedAssemblyRecipeBuilder loops(int loops) {
        this.loops = loops;
        return this;
    }

    public CreateSequencedAssemblyRecipeBuilder deploying(Ingredient deployIngredient) {
        this.steps.add(new DeployingStep(deployIngredient));
        return this;
    }

    public CreateSequencedAssemblyRecipeBuilder pressing() {
        // Pressing and cutting take no arguments, because the transitional item is their only
        // input.
        this.steps.add(new SingleInputStep("create:pressing"));
        return this;
    }

    public CreateSequencedAssemblyRecipeBuilder cutting() {
        this.steps.add(new SingleInputStep("create:cutting"));
        return this;
    }

    public CreateSequencedAssemblyRecipeBuilder filling(FluidStack fluid) {
        // Checks the fluid here so a bad stack fails at the builder call rather than later during
        // generation.
        if (fluid.isEmpty() || fluid.getAmount() <= 0) {
            throw new IllegalArgumentException("Filling step requires a non-empty FluidStack with amount > 0");
        }
        this.steps.add(new FillingStep(fluid));
        return this;
    }

    /**
     * Escape hatch for steps not wrapped yet by this builder.
     */
    public CreateSequencedAssemblyRecipeBuilder customStep(JsonObject stepJson) {
        this.steps.add(new CustomJsonStep(stepJson));
        return this;
    }

    public CreateSequencedAssemblyRecipeBuilder result(ItemStack stack) {
        // Results keep the order of the calls; a guaranteed result has no chance field.
        this.results.add(new Output(stack, null));
        return this;
    }

    public CreateSequencedAssemblyRecipeBuilder resultChance(ItemStack stack, float chance) {
        // The chance is passed through as given; no range is checked here.
        this.results.add(new Output(stack, chance));
        return this;
    }

    public void save(Consumer<CreateFinishedRecipe> out, ResourceLocation id) {
        // Checks run in order: loops, then steps, then results, and the first failure throws with
        // the recipe id.
        if (this.loops <= 0) {
            throw new IllegalStateException("Sequenced assembly loops must be > 0: " + id);
        }
        if (this.steps.isEmpty()) {
            throw new IllegalStateException("Sequenced assembly has no steps: " + id);
        }
        if (this.results.isEmpty()) {
            throw new IllegalStateException("Sequenced assembly has no results: " + id);
        }

        // The step and result lists are copied, so steps added to the builder afterwards do not
        // reach this recipe.
        out.accept(new Result(
                id,
                this.baseIngredient,
                this.transitionalItem,
                this.loops,
                new ArrayList<>(this.steps),
                new ArrayList<>(this.results)
        ));
    }

    private static class Result implements CreateFinishedRecipe {
        private final ResourceLocation id;
        private final Ingredient baseIngredient;
        private final ItemStack transitionalItem;
        private final int loops;
        private final List<Step> steps;
        private final List<Output> results;

        private Result(
                ResourceLocation id,
                Ingredient baseIngredient,
                ItemStack transitionalItem,
                int loops,
                List<Step> steps,
                List<Output> results
        ) {
            this.id = id;
            this.baseIngredient = baseIngredient;
            this.transitionalItem = transitionalItem;
            this.loops = loops;
            this.steps = steps;
            this.results = results;
        }

        @Override
        public ResourceLocation id() {
            return this.id;
        }

        @Override
        public JsonObject serializeRecipe() {
            JsonObject json = CreateRecipeJsonHelper.createRecipe("sequenced_assembly");

            // The base ingredient is written through the codec, so tags and compound ingredients
            // serialize as the codec defines them.
            json.add("ingredient", CreateRecipeJsonHelper.ingredientObject(this.baseIngredient));
            json.addProperty("loops", this.loops);
            // The transitional item is written as an item result; its count appears only if it is
            // not 1.
            json.add("transitional_item", CreateRecipeJsonHelper.itemObject(this.transitionalItem));

            JsonArray sequence = new JsonArray();
            for (Step step : this.steps) {
                // Steps serialize in the order they were added, each given the same transitional
                // item.
                sequence.add(step.toJson(this.transitionalItem));
            }
            json.add("sequence", sequence);

            JsonArray results = new JsonArray();
            for (Output output : this.results) {
                // Writes each result with its chance if one was set, for example a stack with
                // chance 0.8 gets "chance": 0.8.
                results.add(CreateRecipeJsonHelper.itemResult(output.stack(), output.chance()));
            }
            json.add("results", results);

            return json;
        }
    }
}
