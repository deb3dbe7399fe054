/*
 * Builds item_application recipe JSON from exactly two ingredients, the processed item and the
 * required item, plus plain item results. Both ingredients are fixed by the factory. output adds
 * results, and save requires at least one before passing a Result to the consumer. The JSON
 * carries no processing_time and no chance fields.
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

public class CreateItemApplicationRecipeBuilder {
    private final Ingredient processedItem;
    private final Ingredient requiredItem;
    private final List<ItemStack> results = new ArrayList<>();

    private CreateItemApplicationRecipeBuilder(Ingredient processedItem, Ingredient requiredItem) {
        this.processedItem = processedItem;
        this.requiredItem = requiredItem;
    }

    public static CreateItemApplicationRecipeBuilder itemApplication(Ingredient processedItem, Ingredient requiredItem) {
        return new CreateItemApplicationRecipeBuilder(processedItem, requiredItem);
    }

    /**
     * Results are appended in call order with no chance, and the stacks are stored as given.
     */
    public CreateItemApplicationRecipeBuilder output(ItemStack stack) {
        this.results.add(stack);
        return this;
    }

    /**
     * Neither ingredient is checked. The results list is copied so later output calls can't change
     * the emitted Result.
     */
    public void save(Consumer<CreateFinishedRecipe> out, ResourceLocation id) {
        if (results.isEmpty()) {
            throw new IllegalStateException("Item application recipe has no results: " + id);
        }

        out.accept(new Result(
                id,
                processedItem,
                requiredItem,
                new ArrayList<>(results)
        ));
    }

    private static class Result implements CreateFinishedRecipe {
        private final ResourceLocation id;
        private final Ingredient processedItem;
        private final Ingredient requiredItem;
        private final List<ItemStack> results;

        private Result(ResourceLocation id,
                       Ingredient processedItem,
                       Ingredient requiredItem,
                       List<ItemStack> results) {
            this.id = id;
            this.processedItem = processedItem;
            this.requiredItem = requiredItem;
            this.results = results;
        }

        @Override
        public ResourceLocation id() {
            return id;
        }

        @Override
        public JsonObject serializeRecipe() {
            JsonObject json = CreateRecipeJsonHelper.createRecipe("item_application");

            JsonArray ingredients = new JsonArray();
            // The order is fixed: processedItem is entry 0 and requiredItem entry 1, so swapping
            // the factory arguments swaps their places in the JSON.
            ingredients.add(CreateRecipeJsonHelper.ingredientObject(processedItem));
            ingredients.add(CreateRecipeJsonHelper.ingredientObject(requiredItem));
            json.add("ingredients", ingredients);

            JsonArray resultsArray = new JsonArray();
            for (ItemStack stack : results) {
                resultsArray.add(CreateRecipeJsonHelper.itemObject(stack));
            }
            json.add("results", resultsArray);

            return json;
        }
    }
}
