// Stand-in for net.minecraft.core.RegistryAccess (no registry here serves it); only what this project calls.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface RegistryAccess extends HolderLookup.Provider {
    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    @Override default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>registry(key).map(Registry::asLookup);
    }

    /** All built-in registries (vanilla and NeoForge) plus the given data registries. */
    static Frozen withBuiltIns(List<? extends Registry<?>> dataRegistries) {
        // The game has no such factory; this one first loads the vanilla and NeoForge content
        // classes so the built-in registries are filled, then puts them ahead of the data
        // registries.
        BuiltInRegistries.bootstrap();
        List<Registry<?>> all = new java.util.ArrayList<>();
        BuiltInRegistries.REGISTRY.stream().forEach(all::add);
        all.addAll(dataRegistries);
        return new ImmutableRegistryAccess(all);
    }

    interface Frozen extends RegistryAccess {
    }

    class ImmutableRegistryAccess implements Frozen {
        private final Map<ResourceLocation, Registry<?>> registries = new LinkedHashMap<>();

        public ImmutableRegistryAccess(List<? extends Registry<?>> registries) {
            for (Registry<?> r : registries) this.registries.put(r.key().location(), r);
        }

        @SuppressWarnings("unchecked")
        @Override public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
            return Optional.ofNullable((Registry<E>) registries.get(key.location()));
        }
    }
}
