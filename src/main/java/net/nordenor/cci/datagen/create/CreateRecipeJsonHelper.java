/*
 * Converts items, fluids and ingredients into the JSON shapes that the Create recipe builders
 * emit. Both result helpers leave out optional fields: count when it is 1, and chance when it is
 * null. Each item or fluid helper throws IllegalStateException when the registry lookup returns
 * null. The fluid helpers first reject null, empty or non-positive stacks with
 * IllegalArgumentException.
 */
package net.nordenor.cci.datagen.create;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

/**
 * Small JSON helpers used by Create recipe builders.
 */
public final class CreateRecipeJsonHelper {
    private CreateRecipeJsonHelper() {}

    public static JsonObject createRecipe(String serializerName) {
        JsonObject json = new JsonObject();
        // Prefixes the serializer name with the "create" namespace, so "milling" becomes
        // "create:milling".
        json.addProperty("type", ResourceLocation.fromNamespaceAndPath("create", serializerName).toString());
        return json;
    }

    public static JsonElement ingredientObject(Ingredient ingredient) {
        // Encodes with the ingredient codec into Gson elements. resultOrPartial throws on any
        // error message, so a partial result is never used, and orElseThrow covers an empty
        // result.
        return Ingredient.CODEC.encodeStart(JsonOps.INSTANCE, ingredient)
                .resultOrPartial(message -> {
                    throw new IllegalStateException("Could not serialize ingredient: " + message);
                })
                .orElseThrow(() -> new IllegalStateException("Could not serialize ingredient"));
    }

    public static JsonObject itemResult(ItemStack stack, @Nullable Float chance) {
        // Looks up the item's registry id, which is written as the "id" field.
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (id == null) {
            throw new IllegalStateException("Unregistered item: " + stack.getItem());
        }

        JsonObject json = new JsonObject();
        json.addProperty("id", id.toString());
        // The count is left out for single items; a stack of 3 produces "count": 3.
        if (stack.getCount() != 1) {
            json.addProperty("count", stack.getCount());
        }

        // Chance is written only when the caller supplies one, as a float.
        if (chance != null) {
            json.addProperty("chance", chance.floatValue());
        }

        return json;
    }

    public static JsonObject itemObject(ItemStack stack) {
        return itemResult(stack, null);
    }

    /**
     * Writes only the item id under "item" and ignores the stack count, so sequenced assembly
     * steps match the transitional item by type alone.
     */
    public static JsonObject itemIngredient(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (id == null) {
            throw new IllegalStateException("Unregistered item: " + stack.getItem());
        }

        JsonObject json = new JsonObject();
        json.addProperty("item", id.toString());
        return json;
    }

    public static JsonObject fluidIngredient(FluidStack fluid) {
        validateFluid(fluid);

        ResourceLocation id = BuiltInRegistries.FLUID.getKey(fluid.getFluid());
        if (id == null) {
            throw new IllegalStateException("Unregistered fluid: " + fluid.getFluid());
        }

        JsonObject json = new JsonObject();
        // Fluid ingredients are written in the NeoForge "single" form, with the amount beside the
        // fluid id.
        json.addProperty("type", "neoforge:single");
        json.addProperty("amount", fluid.getAmount());
        json.addProperty("fluid", id.toString());
        return json;
    }

    public static JsonObject fluidResult(FluidStack fluid, @Nullable Float chance) {
        validateFluid(fluid);

        ResourceLocation id = BuiltInRegistries.FLUID.getKey(fluid.getFluid());
        if (id == null) {
            throw new IllegalStateException("Unregistered fluid: " + fluid.getFluid());
        }

        JsonObject json = new JsonObject();
        // Fluid results use "id" rather than "fluid", with amount and an optional chance.
        json.addProperty("amount", fluid.getAmount());
        json.addProperty("id", id.toString());

        if (chance != null) {
            json.addProperty("chance", chance.floatValue());
        }

        return json;
    }

    public static JsonObject fluidResult(FluidStack fluid) {
        return fluidResult(fluid, null);
    }

    public static JsonArray ingredientArray(List<Ingredient> ingredients) {
        JsonArray arr = new JsonArray();
        for (Ingredient ingredient : ingredients) {
            arr.add(ingredientObject(ingredient));
        }
        return arr;
    }

    public static JsonArray singleIngredientArray(Ingredient ingredient) {
        JsonArray arr = new JsonArray();
        arr.add(ingredientObject(ingredient));
        return arr;
    }

    private static void validateFluid(FluidStack fluid) {
        // Rejects null, empty and non-positive amounts before any registry lookup is made.
        if (fluid == null || fluid.isEmpty() || fluid.getAmount() <= 0) {
            throw new IllegalArgumentException("FluidStack must be non-empty and amount > 0");
        }
    }
}
