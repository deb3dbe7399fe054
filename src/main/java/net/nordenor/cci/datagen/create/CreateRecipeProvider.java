/*
 * A data generator that collects finished Create recipes and writes each one as a JSON file under
 * the data pack's "recipe" folder. Subclasses fill buildRecipes; run supplies the writer that
 * checks ids, serializes each recipe and starts the save. run returns a future that completes once
 * all writes are done.
 */
package net.nordenor.cci.datagen.create;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public abstract class CreateRecipeProvider implements DataProvider {
    private final PackOutput.PathProvider recipePathProvider;
    private final String name;

    protected CreateRecipeProvider(PackOutput output, String name) {
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
        this.name = name;
    }

    protected abstract void buildRecipes(Consumer<CreateFinishedRecipe> writer);

    public CompletableFuture<?> run(CachedOutput output) {
        // The set is created fresh on each run, so duplicate checks apply within one run only.
        Set<ResourceLocation> seen = new HashSet<>();
        List<CompletableFuture<?>> futures = new ArrayList<>();

        this.buildRecipes(recipe -> {
            // A second recipe with an id already seen throws before its JSON is written.
            if (!seen.add(recipe.id())) {
                throw new IllegalStateException("Duplicate recipe " + recipe.id());
            }

            JsonObject json = recipe.serializeRecipe();
            // Serializes immediately, then saveStable writes to the path derived from the recipe
            // id; each write's future is kept.
            futures.add(DataProvider.saveStable(output, json, this.recipePathProvider.json(recipe.id())));
        });

        // Combines every write into one future; if no recipe was built, it completes at once.
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    public String getName() {
        return this.name;
    }
}
