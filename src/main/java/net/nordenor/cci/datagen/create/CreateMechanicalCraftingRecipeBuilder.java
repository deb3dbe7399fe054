/*
 * Builds the JSON for a Create mechanical crafting recipe from rows of symbols, a
 * symbol-to-ingredient key, a result stack and a mirroring flag. Callers chain pattern, define and
 * acceptMirrored in any order, then call save. save checks that the rows form a rectangle and that
 * the key and the pattern name exactly the same symbols. It then passes a Result holding copies of
 * the row list and key map to the consumer, so later edits to the builder do not change a recipe
 * that has already been saved.
 */
package net.nordenor.cci.datagen.create;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Builder for Create mechanical crafting recipes.
 */
public class CreateMechanicalCraftingRecipeBuilder {
    private final ItemStack result;
    private final List<String> pattern = new ArrayList<>();
    /**
     * A LinkedHashMap keeps symbols in the order they were defined, so the "key" object in the
     * JSON lists them in that order. Defining a symbol a second time replaces its ingredient.
     */
    private final Map<Character, Ingredient> key = new LinkedHashMap<>();
    /**
     * Defaults to true when acceptMirrored is never called, and is always written out as
     * "accept_mirrored".
     */
    private boolean acceptMirrored = true;

    private CreateMechanicalCraftingRecipeBuilder(ItemStack result) {
        this.result = result;
    }

    public static CreateMechanicalCraftingRecipeBuilder mechanicalCrafting(ItemStack result) {
        return new CreateMechanicalCraftingRecipeBuilder(result);
    }

    public CreateMechanicalCraftingRecipeBuilder pattern(String line) {
        // Only null or empty rows are rejected here; rows of different lengths are accepted now
        // and rejected later by validate.
        if (line == null || line.isEmpty()) throw new IllegalArgumentException("Pattern line cannot be empty");
        this.pattern.add(line);
        return this;
    }

    public CreateMechanicalCraftingRecipeBuilder pattern(String... lines) {
        // Each line goes through the single-row overload, so an empty line throws after any
        // earlier lines in the same call have already been added.
        for (String l : lines) this.pattern(l);
        return this;
    }

    public CreateMechanicalCraftingRecipeBuilder define(char symbol, Ingredient ingredient) {
        // Space marks an empty cell; validate never counts spaces as used, so a space entry would
        // always fail the unused-symbol check anyway.
        if (symbol == ' ') throw new IllegalArgumentException("Space is reserved in patterns");
        this.key.put(symbol, ingredient);
        return this;
    }

    public CreateMechanicalCraftingRecipeBuilder acceptMirrored(boolean acceptMirrored) {
        this.acceptMirrored = acceptMirrored;
        return this;
    }

    public void save(Consumer<CreateFinishedRecipe> out, ResourceLocation id) {
        this.validate(id);
        // Validation runs before anything reaches the consumer, so an invalid recipe is never
        // emitted.
        out.accept(new Result(id, this.result, new ArrayList<>(this.pattern), new LinkedHashMap<>(this.key), this.acceptMirrored));
    }

    private void validate(ResourceLocation id) {
        if (this.pattern.isEmpty()) {
            throw new IllegalStateException("Mechanical crafting recipe has no pattern: " + id);
        }

        // The first row sets the width; for rows "AB" and "A", the width is 2 and the second row
        // throws.
        int width = this.pattern.get(0).length();
        for (String row : this.pattern) {
            if (row.length() != width) {
                throw new IllegalStateException("Mechanical crafting pattern is not rectangular: " + id);
            }
        }

        // Collects each distinct non-space symbol that appears anywhere in the pattern.
        Set<Character> used = new HashSet<>();
        for (String row : this.pattern) {
            for (int i = 0; i < row.length(); i++) {
                char c = row.charAt(i);
                if (c != ' ') {
                    used.add(c);
                }
            }
        }

        // Every symbol used in the pattern must have an ingredient.
        for (char c : used) {
            if (!this.key.containsKey(c)) {
                throw new IllegalStateException("Symbol '" + c + "' used in pattern but not defined: " + id);
            }
        }

        // The reverse check: for pattern "A A" with A and B defined, B is unused and save throws.
        for (char c : this.key.keySet()) {
            if (!used.contains(c)) {
                throw new IllegalStateException("Symbol '" + c + "' defined but not used in pattern: " + id);
            }
        }

        // The returned JSON is discarded; the call is made only so that any exception the result
        // conversion raises surfaces during save rather than during serialization.
        CreateRecipeJsonHelper.itemObject(this.result);
    }

    private static class Result implements CreateFinishedRecipe {
        private final ResourceLocation id;
        private final ItemStack result;
        private final List<String> pattern;
        private final Map<Character, Ingredient> key;
        private final boolean acceptMirrored;

        private Result(
                ResourceLocation id,
                ItemStack result,
                List<String> pattern,
                Map<Character, Ingredient> key,
                boolean acceptMirrored
        ) {
            this.id = id;
            this.result = result;
            this.pattern = pattern;
            this.key = key;
            this.acceptMirrored = acceptMirrored;
        }

        @Override
        public ResourceLocation id() {
            return this.id;
        }

        @Override
        public JsonObject serializeRecipe() {
            JsonObject json = CreateRecipeJsonHelper.createRecipe("mechanical_crafting");

            JsonArray pat = new JsonArray();
            for (String row : this.pattern) pat.add(row);

            // The category is always "misc"; the builder offers no way to change it.
            json.addProperty("category", "misc");
            json.add("pattern", pat);

            JsonObject keyObj = new JsonObject();
            for (Map.Entry<Character, Ingredient> entry : this.key.entrySet()) {
                // Each char key becomes a one-character property name mapped to that ingredient's
                // codec JSON.
                keyObj.add(String.valueOf(entry.getKey()), CreateRecipeJsonHelper.ingredientObject(entry.getValue()));
            }
            json.add("key", keyObj);
            json.add("result", CreateRecipeJsonHelper.itemObject(this.result));
            json.addProperty("accept_mirrored", this.acceptMirrored);
            return json;
        }
    }
}
