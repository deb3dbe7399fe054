// Stand-in for net.minecraft.core.HolderSet (no registry here serves it); only what this project calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> stream();

    int size();

    boolean contains(Holder<T> holder);

    @Override default Iterator<Holder<T>> iterator() { return stream().iterator(); }

    @SafeVarargs
    static <T> Direct<T> direct(Holder<T>... holders) { return new Direct<>(Arrays.asList(holders)); }

    static <T> Direct<T> direct(List<? extends Holder<T>> holders) { return new Direct<>(new ArrayList<>(holders)); }

    static <T> Named<T> emptyNamed(TagKey<T> key) { return new Named<>(key); }

    /** A fixed list; a holder is contained when it is the same entry (same key, or same direct value). */
    final class Direct<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        Direct(List<Holder<T>> contents) { this.contents = List.copyOf(contents); }

        @Override public Stream<Holder<T>> stream() { return contents.stream(); }
        @Override public int size() { return contents.size(); }
        @Override public boolean contains(Holder<T> holder) { return contents.stream().anyMatch(h -> h.is(holder)); }
        @Override public String toString() { return "DirectSet" + contents; }
    }

    /** A tag: membership is the tag's contents in its registry. */
    final class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;

        public Named(TagKey<T> key) { this.key = key; }

        public TagKey<T> key() { return key; }

        /**
         * Contents are looked up again on each call, and an unknown registry gives an empty list.
         * The game's set holds the list bound when tags load.
         */
        private List<Holder<T>> contents() {
            MappedRegistry<T> reg = MappedRegistry.lookupRegistry(key.registry());
            return reg == null ? List.of() : reg.tagContents(key);
        }

        @Override public Stream<Holder<T>> stream() { return contents().stream(); }
        @Override public int size() { return contents().size(); }
        @Override public boolean contains(Holder<T> holder) { return holder.is(key); }
        @Override public String toString() { return "NamedSet(" + key + ")"; }
    }
}
