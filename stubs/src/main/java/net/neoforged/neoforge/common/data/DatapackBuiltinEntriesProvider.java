// Stand-in for net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Builds data registries from a RegistrySetBuilder over the given lookup and writes the entries of the given mod ids
 * to data/NS/REGISTRY_DIR/PATH.json ("worldgen/placed_feature", "enchantment", "neoforge/biome_modifier"...).
 */
public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder builder, Set<String> modIds) {
        this.output = output;
        this.builder = builder;
        this.modIds = modIds;
        this.registries = registries.thenApply(builder::build);
    }

    /** The lookup including this provider's entries (for tag providers that name them). */
    public CompletableFuture<HolderLookup.Provider> getRegistryProvider() { return registries; }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(provider -> {
            List<CompletableFuture<?>> futures = new ArrayList<>();
            for (ResourceKey<? extends Registry<?>> key : builder.getEntryKeys()) writeRegistry(cache, provider, key, futures);
            return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
        });
    }

    private <T> void writeRegistry(CachedOutput cache, HolderLookup.Provider provider, ResourceKey<? extends Registry<?>> key, List<CompletableFuture<?>> futures) {
        @SuppressWarnings("unchecked")
        ResourceKey<? extends Registry<T>> registryKey = (ResourceKey<? extends Registry<T>>) key;
        PackOutput.PathProvider paths = output.createRegistryElementsPathProvider(registryKey);
        provider.lookupOrThrow(registryKey).listElements()
                .filter(h -> modIds.contains(h.key().location().getNamespace()))
                .forEach(h -> futures.add(DataProvider.saveStable(cache, encode(registryKey, h), paths.json(h.key().location()))));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> JsonElement encode(ResourceKey<? extends Registry<T>> key, Holder.Reference<T> holder) {
        T value = holder.value();
        ResourceLocation id = key.location();
        // Only configured features, placed features, enchantments and biome modifiers are handled
        // here, and any other data registry the builder fills ends in the IllegalStateException
        // below, whereas NeoForge's provider writes each data registry with the codec the game
        // loads it with.
        if (id.equals(Registries.CONFIGURED_FEATURE.location())) return ConfiguredFeature.DIRECT_CODEC.toJson((ConfiguredFeature<?, ?>) value);
        if (id.equals(Registries.PLACED_FEATURE.location())) return PlacedFeature.DIRECT_CODEC.toJson((PlacedFeature) value);
        if (id.equals(Registries.ENCHANTMENT.location())) return Enchantment.DIRECT_CODEC.toJson((Enchantment) value);
        if (id.equals(NeoForgeRegistries.Keys.BIOME_MODIFIERS.location())) {
            MapCodec codec = ((BiomeModifier) value).codec();
            ResourceLocation type = NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getKey(codec);
            if (type == null) throw new IllegalStateException("Biome modifier serializer not registered: " + holder.key().location());
            JsonObject json = new JsonObject();
            json.addProperty("type", type.toString());
            codec.encode(value, json);
            return json;
        }
        throw new IllegalStateException("No codec for data registry " + id);
    }

    @Override
    public String getName() { return "Registries"; }
}
