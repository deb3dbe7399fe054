// Stand-in for net.minecraft.data.recipes.RecipeProvider (no registry here serves it); only what this project calls.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.ItemLike;

/** Writes recipes to data/NS/recipe/ and their unlocking advancements to data/NS/advancement/recipes/. */
public abstract class RecipeProvider implements DataProvider {
    protected final PackOutput.PathProvider recipePathProvider;
    protected final PackOutput.PathProvider advancementPathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
        this.advancementPathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancement");
        this.registries = registries;
    }

    @Override
    public final CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(provider -> run(output, provider));
    }

    protected CompletableFuture<?> run(CachedOutput output, HolderLookup.Provider registries) {
        Set<net.minecraft.resources.ResourceLocation> seen = new HashSet<>();
        List<CompletableFuture<?>> futures = new ArrayList<>();
        // Unlike the game, whose RecipeOutput is handed a Recipe object and an AdvancementHolder
        // that are then encoded through their codecs, the output in this stub receives ready-made
        // JSON for both the recipe and its advancement.
        buildRecipes((id, recipe, advancementId, advancement) -> {
            if (!seen.add(id)) throw new IllegalStateException("Duplicate recipe " + id);
            futures.add(DataProvider.saveStable(output, recipe, recipePathProvider.json(id)));
            if (advancement != null) futures.add(DataProvider.saveStable(output, advancement, advancementPathProvider.json(advancementId)));
        }, registries);
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    protected void buildRecipes(RecipeOutput output, HolderLookup.Provider registries) { buildRecipes(output); }

    protected abstract void buildRecipes(RecipeOutput output);

    protected static Criterion<InventoryChangeTrigger.TriggerInstance> has(ItemLike item) { return InventoryChangeTrigger.TriggerInstance.hasItems(item); }

    protected static String getItemName(ItemLike item) { return BuiltInRegistries.ITEM.getKey(item.asItem()).getPath(); }

    @Override
    public String getName() { return "Recipes"; }
}
