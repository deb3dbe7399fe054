// Stand-in for net.minecraft.data.recipes.RecipeOutput (no registry here serves it); only what this project calls.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

/** Receives each finished recipe as its id, JSON and unlocking advancement JSON. */
public interface RecipeOutput {
    void accept(ResourceLocation id, JsonObject recipe, @Nullable ResourceLocation advancementId, @Nullable JsonObject advancement);
}
