// Stand-in for net.neoforged.neoforge.registries.DeferredHolder (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** A registry entry by key; get() resolves it from the registry once registration has run. */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        return create(ResourceKey.create(registryKey, id));
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) { return new DeferredHolder<>(key); }

    /**
     * Looks the registry entry up again on every call, where NeoForge's DeferredHolder binds once
     * and caches the holder.
     */
    private Holder.Reference<R> reference() {
        MappedRegistry<R> reg = MappedRegistry.lookupRegistry(key.registryKey());
        return reg == null ? null : reg.getHolder(key).orElse(null);
    }

    @SuppressWarnings("unchecked")
    @Override public T get() {
        Holder.Reference<R> ref = reference();
        if (ref == null) throw new NullPointerException("Trying to access unbound value: " + key);
        return (T) ref.value();
    }

    @Override public T value() { return get(); }

    public ResourceLocation getId() { return key.location(); }

    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }

    @Override public Kind kind() { return Kind.REFERENCE; }

    @Override public boolean is(ResourceKey<R> other) { return key == other; }

    @Override public boolean is(TagKey<R> tag) {
        Holder.Reference<R> ref = reference();
        return ref != null && ref.is(tag);
    }

    @Override public boolean equals(Object o) { return o instanceof Holder<?> h && h.kind() == Kind.REFERENCE && h.unwrapKey().equals(unwrapKey()); }

    @Override public int hashCode() { return key.hashCode(); }

    @Override public String toString() { return "DeferredHolder{" + key + "}"; }
}
