// Stand-in for net.minecraft.world.item.crafting.Ingredient (no registry here serves it); only what this project calls.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import java.util.function.Predicate;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** Matches stacks by listed items or by an item tag. */
public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of(), null);
    /** Recipe JSON form: {"item": id}, {"tag": id}, or an array of item objects. */
    public static final Codec<Ingredient> CODEC = Codec.of(Ingredient::toJson, Ingredient::fromJson);

    private final List<Item> items;
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    public static Ingredient of(ItemLike... items) {
        // Air entries are kept here, unlike Minecraft, which filters empty stacks out when
        // building an ingredient from items.
        return new Ingredient(java.util.Arrays.stream(items).map(ItemLike::asItem).toList(), null);
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(List.of(), tag);
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (tag != null) return stack.is(tag);
        if (items.isEmpty()) return stack.isEmpty();
        return items.contains(stack.getItem());
    }

    private static JsonElement toJson(Ingredient ingredient) {
        if (ingredient.tag != null) {
            JsonObject o = new JsonObject();
            o.addProperty("tag", ingredient.tag.location().toString());
            return o;
        }
        JsonArray array = new JsonArray();
        for (Item item : ingredient.items) {
            JsonObject o = new JsonObject();
            o.addProperty("item", String.valueOf(BuiltInRegistries.ITEM.getKey(item)));
            array.add(o);
        }
        return array.size() == 1 ? array.get(0) : array;
    }

    private static Ingredient fromJson(JsonElement json) {
        if (json.isJsonArray()) {
            List<Item> items = new ArrayList<>();
            // A tag entry inside an array adds nothing, as only item lists are merged, unlike
            // Minecraft, where arrays may mix items and tags.
            for (JsonElement e : json.getAsJsonArray()) items.addAll(fromJson(e).items);
            return new Ingredient(List.copyOf(items), null);
        }
        JsonObject o = json.getAsJsonObject();
        if (o.has("tag"))
            return of(TagKey.create(Registries.ITEM, ResourceLocation.parse(o.get("tag").getAsString())));
        return new Ingredient(List.of(BuiltInRegistries.ITEM.get(ResourceLocation.parse(o.get("item").getAsString()))), null);
    }

}
