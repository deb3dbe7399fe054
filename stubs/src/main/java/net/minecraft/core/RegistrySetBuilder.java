// Stand-in for net.minecraft.core.RegistrySetBuilder (no registry here serves it); only what this project calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/**
 * Data registries built in code: each added registry is filled by its bootstrap, in order, and later bootstraps see
 * the earlier ones' entries through {@code BootstrapContext.lookup}.
 */
public class RegistrySetBuilder {
    private final List<RegistryStub<?>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new RegistryStub<>(key, bootstrap));
        return this;
    }

    public List<? extends ResourceKey<? extends Registry<?>>> getEntryKeys() { return entries.stream().map(RegistryStub::key).toList(); }

    /** Runs the bootstraps over {@code parent}; the result sees the built registries and everything in the parent. */
    public HolderLookup.Provider build(HolderLookup.Provider parent) {
        Map<ResourceKey<?>, MappedRegistry<?>> built = new LinkedHashMap<>();
        HolderLookup.Provider patched = new HolderLookup.Provider() {
            @SuppressWarnings("unchecked")
            @Override public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                MappedRegistry<T> own = (MappedRegistry<T>) built.get(key);
                if (own != null) return Optional.of(own.asLookup());
                Optional<HolderLookup.RegistryLookup<T>> fromParent = parent.lookup(key);
                return fromParent.isPresent() ? fromParent : Optional.of(tagsOnly(key));
            }
        };
        for (RegistryStub<?> stub : entries) run(stub, built, patched);
        return patched;
    }

    private static <T> void run(RegistryStub<T> stub, Map<ResourceKey<?>, MappedRegistry<?>> built, HolderLookup.Provider lookup) {
        MappedRegistry<T> registry = new MappedRegistry<>(stub.key(), false); // the game's own registries stay as they are
        built.put(stub.key(), registry);
        stub.bootstrap().run(new BootstrapContext<T>() {
            @Override public Holder.Reference<T> register(ResourceKey<T> key, T value) { return registry.register(key, value); }

            @Override public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) { return lookup.lookupOrThrow(registryKey); }
        });
    }

    /**
     * A registry that lives only in the game's own datapack (biomes...): its elements are not in this host, its tags
     * are taken as present (empty until bound).
     */
    private static <T> HolderLookup.RegistryLookup<T> tagsOnly(ResourceKey<? extends Registry<? extends T>> key) {
        return new HolderLookup.RegistryLookup<>() {
            @Override public ResourceKey<? extends Registry<? extends T>> key() { return key; }
            @Override public Optional<Holder.Reference<T>> get(ResourceKey<T> k) { return Optional.empty(); }
            @Override public Optional<HolderSet.Named<T>> get(TagKey<T> tag) { return Optional.of(HolderSet.emptyNamed(tag)); }
            @Override public Stream<Holder.Reference<T>> listElements() { return Stream.empty(); }
        };
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }

    record RegistryStub<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
    }
}
