// Stand-in for net.minecraft.data.recipes.SimpleCookingRecipeBuilder (no registry here serves it); only what this project calls.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public class SimpleCookingRecipeBuilder implements RecipeBuilder {
    private final String type;
    private final String bookCategory;
    private final RecipeCategory category;
    private final Item result;
    private final Ingredient ingredient;
    private final float experience;
    private final int cookingTime;
    private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
    /**
     * No method here sets group, so save never writes one; Minecraft's builder has a group setter.
     */
    @Nullable private String group;

    private SimpleCookingRecipeBuilder(String type, RecipeCategory category, String bookCategory, ItemLike result, Ingredient ingredient, float experience, int cookingTime) {
        this.type = type;
        this.bookCategory = bookCategory;
        this.category = category;
        this.result = result.asItem();
        this.ingredient = ingredient;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public static SimpleCookingRecipeBuilder smelting(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int cookingTime) {
        // Here the book category is food whenever the RecipeCategory is FOOD. Minecraft instead
        // chooses food when the result item is edible, whatever RecipeCategory is passed.
        String book = category == RecipeCategory.FOOD ? "food" : result.asItem() instanceof BlockItem ? "blocks" : "misc";
        return new SimpleCookingRecipeBuilder("minecraft:smelting", category, book, result, ingredient, experience, cookingTime);
    }

    public static SimpleCookingRecipeBuilder blasting(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int cookingTime) {
        String book = result.asItem() instanceof BlockItem ? "blocks" : "misc";
        return new SimpleCookingRecipeBuilder("minecraft:blasting", category, book, result, ingredient, experience, cookingTime);
    }

    @Override public SimpleCookingRecipeBuilder unlockedBy(String name, Criterion<?> criterion) { criteria.put(name, criterion); return this; }

    @Override
    public void save(RecipeOutput output, ResourceLocation id) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        if (group != null && !group.isEmpty()) json.addProperty("group", group);
        json.addProperty("category", bookCategory);
        json.addProperty("cookingtime", cookingTime);
        json.addProperty("experience", experience);
        json.add("ingredient", Ingredient.CODEC.toJson(ingredient));
        json.add("result", RecipeBuilder.resultJson(result, 1));
        RecipeBuilder.accept(output, id, json, category, criteria);
    }
}
