// Stand-in for net.minecraft.data.recipes.RecipeBuilder (no registry here serves it); only what this project calls.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface RecipeBuilder {
    ResourceLocation ROOT_RECIPE_ADVANCEMENT = ResourceLocation.withDefaultNamespace("recipes/root");

    RecipeBuilder unlockedBy(String name, Criterion<?> criterion);

    void save(RecipeOutput output, ResourceLocation id);

    /** Hands a recipe and its advancement (under recipes/CATEGORY/) to the output. */
    static void accept(RecipeOutput output, ResourceLocation id, JsonObject recipe, RecipeCategory category, Map<String, Criterion<?>> criteria) {
        output.accept(id, recipe, id.withPrefix("recipes/" + category.getFolderName() + "/"), advancementJson(id, criteria));
    }

    /** {"count": n, "id": item}, as an ItemStack result is written. */
    static JsonObject resultJson(Item item, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        o.addProperty("id", BuiltInRegistries.ITEM.getKey(item).toString());
        return o;
    }

    /** The advancement that unlocks recipe {@code id} when any criterion is met (or the recipe is known). */
    static JsonObject advancementJson(ResourceLocation id, Map<String, Criterion<?>> criteria) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        JsonObject adv = new JsonObject();
        adv.addProperty("parent", ROOT_RECIPE_ADVANCEMENT.toString());
        JsonObject crit = new JsonObject();
        JsonObject unlocked = new JsonObject();
        unlocked.addProperty("trigger", "minecraft:recipe_unlocked");
        JsonObject cond = new JsonObject();
        cond.addProperty("recipe", id.toString());
        unlocked.add("conditions", cond);
        crit.add("has_the_recipe", unlocked);
        JsonArray any = new JsonArray();
        any.add("has_the_recipe");
        criteria.forEach((name, c) -> {
            crit.add(name, c.toJson());
            any.add(name);
        });
        adv.add("criteria", crit);
        JsonArray requirements = new JsonArray();
        requirements.add(any);
        adv.add("requirements", requirements);
        JsonObject rewards = new JsonObject();
        JsonArray recipes = new JsonArray();
        recipes.add(id.toString());
        rewards.add("recipes", recipes);
        adv.add("rewards", rewards);
        return adv;
    }
}
