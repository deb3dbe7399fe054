// Stand-in for net.minecraft.core.Holder (no registry here serves it); only what this project calls.
package net.minecraft.core;

import java.util.Objects;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    Optional<ResourceKey<T>> unwrapKey();

    Kind kind();

    default boolean is(ResourceKey<T> key) { return unwrapKey().map(k -> k == key).orElse(false); }

    default boolean is(TagKey<T> tag) { return false; }

    default boolean is(Holder<T> other) {
        return this == other || (unwrapKey().isPresent() ? unwrapKey().equals(other.unwrapKey()) : Objects.equals(value(), other.value()));
    }

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    enum Kind { REFERENCE, DIRECT }

    record Direct<T>(T value) implements Holder<T> {
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
        @Override public Kind kind() { return Kind.DIRECT; }
    }

    /** A registry entry: key, value and (through its registry) tags. A reference made by key alone resolves lazily. */
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private MappedRegistry<T> owner;
        private T value;

        public Reference(MappedRegistry<T> owner, ResourceKey<T> key, T value) {
            this.owner = owner;
            this.key = key;
            this.value = value;
        }

        /** A reference to the canonical entry of the key's registry if known, else an unbound one. */
        public static <T> Reference<T> byKey(ResourceKey<T> key) {
            MappedRegistry<T> reg = MappedRegistry.lookupRegistry(key.registryKey());
            if (reg != null) {
                Optional<Reference<T>> h = reg.getHolder(key);
                if (h.isPresent()) return h.get();
            }
            return new Reference<>(reg, key, null);
        }

        /**
         * An unbound reference searches the key's registry on each use, so it picks up an entry
         * registered later. In the game, an unbound reference throws until its registry binds it.
         */
        private Reference<T> canonical() {
            if (value != null) return this;
            if (owner == null) owner = MappedRegistry.lookupRegistry(key.registryKey());
            if (owner != null) {
                Optional<Reference<T>> h = owner.getHolder(key);
                if (h.isPresent() && h.get() != this) return h.get();
            }
            return this;
        }

        public ResourceKey<T> key() { return key; }

        @Override public T value() {
            T v = canonical().value;
            if (v == null) throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry");
            return v;
        }

        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
        @Override public Kind kind() { return Kind.REFERENCE; }
        @Override public boolean is(ResourceKey<T> other) { return key == other; }

        /**
         * Membership is read at call time from the registry's bound holders and tag JSON. The game
         * checks the tags bound into the reference when tags load.
         */
        @Override public boolean is(TagKey<T> tag) {
            Reference<T> c = canonical();
            return c.owner != null && c.owner.tagContains(tag, c);
        }

        /**
         * References are equal by key here, while the game's Holder.Reference keeps object
         * identity.
         */
        @Override public boolean equals(Object o) { return o instanceof Reference<?> r && r.key == key; }
        @Override public int hashCode() { return key.hashCode(); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
