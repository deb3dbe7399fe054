// Stand-in for net.minecraft.resources.RegistryCodecs (no registry here serves it); only what this project calls.
package net.minecraft.resources;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.tags.TagKey;

/** Holder sets as JSON: "#ns:tag", "ns:id" or a list of ids; holders resolve by key through the registry lookups. */
public class RegistryCodecs {
    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> registryKey) {
        return Codec.of(set -> {
            if (set instanceof HolderSet.Named<E> named) return new JsonPrimitive("#" + named.key().location());
            JsonArray arr = new JsonArray();
            set.stream().forEach(h -> arr.add(h.unwrapKey().orElseThrow().location().toString()));
            return arr;
        }, json -> {
            if (json.isJsonPrimitive() && json.getAsString().startsWith("#"))
                return HolderSet.emptyNamed(TagKey.create(registryKey, ResourceLocation.parse(json.getAsString().substring(1))));
            List<Holder<E>> holders = new ArrayList<>();
            Iterable<JsonElement> items = json.isJsonArray() ? json.getAsJsonArray() : List.of(json);
            for (JsonElement e : items) holders.add(Holder.Reference.byKey(ResourceKey.create(registryKey, ResourceLocation.parse(e.getAsString()))));
            return HolderSet.direct(holders);
        });
    }
}
