/*
 * Builds deploying recipe JSON from a base ingredient, one or more deployed ingredients and plain
 * item results. It keeps its own lists instead of using either base builder. It writes
 * processing_time every time, 100 unless changed, and can add keep_held_item. save requires a
 * deployed ingredient and a result and copies the lists. It then hands over a Result whose JSON
 * puts the base ingredient first, then each deployed ingredient in call order.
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

public class CreateDeployingRecipeBuilder {
    private final Ingredient baseIngredient;
    private final List<Ingredient> deployedIngredients = new ArrayList<>();
    private final List<ItemStack> results = new ArrayList<>();
    private int processingTime = 100;
    /**
     * Written to JSON only when true; false leaves the key out.
     */
    private boolean keepHeldItem = false;
    private CreateDeployingRecipeBuilder(Ingredient baseIngredient) {
        this.baseIngredient = baseIngredient;
    }

    public static CreateDeployingRecipeBuilder deploying(Ingredient baseIngredient) {
        return new CreateDeployingRecipeBuilder(baseIngredient);
    }

    /**
     * Each call appends; duplicates are kept and written as separate entries after the base
     * ingredient.
     */
    public CreateDeployingRecipeBuilder require(Ingredient deployedIngredient) {
        this.deployedIngredients.add(deployedIngredient);
        return this;
    }

    /**
     * Results carry no chance, unlike in the base builders, and are written through itemObject.
     */
    public CreateDeployingRecipeBuilder output(ItemStack stack) {
        this.results.add(stack);
        return this;
    }

    public CreateDeployingRecipeBuilder processingTime(int ticks) {
        this.processingTime = ticks;
        return this;
    }

    /**
     * A one-way switch: no call turns it back off.
     */
    public CreateDeployingRecipeBuilder keepHeldItem() {
        this.keepHeldItem = true;
        return this;
    }

    /**
     * The base ingredient is not checked; only a missing deployed ingredient or a missing result
     * throws, and both checks run before out is called.
     */
    public void save(Consumer<CreateFinishedRecipe> out, ResourceLocation id) {
        if (deployedIngredients.isEmpty()) {
            throw new IllegalStateException("Deploying recipe has no deployed ingredient: " + id);
        }
        if (results.isEmpty()) {
            throw new IllegalStateException("Deploying recipe has no results: " + id);
        }

        out.accept(new Result(
                id,
                baseIngredient,
                new ArrayList<>(deployedIngredients),
                new ArrayList<>(results),
                processingTime,
                keepHeldItem
        ));
    }

    private static class Result implements CreateFinishedRecipe {
        private final ResourceLocation id;
        private final Ingredient baseIngredient;
        private final List<Ingredient> deployedIngredients;
        private final List<ItemStack> results;
        private final int processingTime;
        private final boolean keepHeldItem;

        private Result(ResourceLocation id,
                       Ingredient baseIngredient,
                       List<Ingredient> deployedIngredients,
                       List<ItemStack> results,
                       int processingTime,
                       boolean keepHeldItem) {
            this.id = id;
            this.baseIngredient = baseIngredient;
            this.deployedIngredients = deployedIngredients;
            this.results = results;
            this.processingTime = processingTime;
            this.keepHeldItem = keepHeldItem;
        }

        @Override
        public ResourceLocation id() {
            return id;
        }

        @Override
        public JsonObject serializeRecipe() {
            JsonObject json = CreateRecipeJsonHelper.createRecipe("deploying");

            JsonArray ingredients = new JsonArray();
            // Position carries meaning: the base ingredient is always index 0, so a base plus two
            // deployed ingredients gives [base, d1, d2].
            ingredients.add(CreateRecipeJsonHelper.ingredientObject(baseIngredient));
            for (Ingredient ingredient : deployedIngredients) {
                ingredients.add(CreateRecipeJsonHelper.ingredientObject(ingredient));
            }
            json.add("ingredients", ingredients);

            JsonArray resultsArray = new JsonArray();
            for (ItemStack stack : results) {
                resultsArray.add(CreateRecipeJsonHelper.itemObject(stack));
            }
            json.add("results", resultsArray);

            // Written unconditionally, so even a negative value set through processingTime
            // appears.
            json.addProperty("processing_time", processingTime);

            if (keepHeldItem) {
                json.addProperty("keep_held_item", true);
            }

            return json;
        }
    }
}
