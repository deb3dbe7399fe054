// Stand-in for net.minecraft.core.MappedRegistry (no registry here serves it); only what this project calls.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * A registry: ids, keys, holders and tags. A tag's contents are what was bound with bindTag plus what
 * the tag JSON files on the classpath (data/NS/tags/REGISTRY/PATH.json) list.
 */
public class MappedRegistry<T> implements Registry<T> {
    /**
     * Stub-only index of global registries by key location, which the game lacks. A later registry
     * with the same location replaces the earlier one.
     */
    private static final Map<ResourceLocation, MappedRegistry<?>> ALL = new ConcurrentHashMap<>();
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Map<TagKey<T>, List<Holder<T>>> boundTags = new LinkedHashMap<>();
    private final Map<TagKey<T>, Set<ResourceKey<T>>> tagCache = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this(key, true); }

    /** {@code global}: the game reads it (false for a registry a data run builds for its own output). */
    MappedRegistry(ResourceKey<? extends Registry<T>> key, boolean global) {
        this.key = key;
        if (global) ALL.put(key.location(), this);
    }

    /** The last global registry created with this key (built-in, NeoForge or loaded data registry), or null. */
    @SuppressWarnings("unchecked")
    public static <T> MappedRegistry<T> lookupRegistry(ResourceKey<? extends Registry<? extends T>> registryKey) {
        net.minecraft.core.registries.BuiltInRegistries.bootstrap();
        return (MappedRegistry<T>) ALL.get(registryKey.location());
    }

    /**
     * Nothing is ever frozen here, so registration is refused only for a duplicate key or value.
     * The game also throws once the registry is frozen.
     */
    public synchronized Holder.Reference<T> register(ResourceKey<T> key, T value) {
        if (byLocation.containsKey(key.location())) throw new IllegalStateException("Adding duplicate key '" + key + "' to registry " + this.key.location());
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + this.key.location());
        Holder.Reference<T> ref = new Holder.Reference<>(this, key, value);
        byLocation.put(key.location(), ref);
        byValue.put(value, ref);
        byId.add(ref);
        tagCache.clear();
        return ref;
    }

    /** Adds holders to a tag (on top of its JSON contents). */
    public synchronized void bindTag(TagKey<T> tag, Collection<? extends Holder<T>> holders) {
        boundTags.computeIfAbsent(tag, t -> new ArrayList<>()).addAll(holders);
        tagCache.clear();
    }

    synchronized boolean tagContains(TagKey<T> tag, Holder.Reference<T> holder) {
        return resolveTag(tag).contains(holder.key());
    }

    synchronized List<Holder<T>> tagContents(TagKey<T> tag) {
        List<Holder<T>> out = new ArrayList<>();
        for (ResourceKey<T> k : resolveTag(tag)) getHolder(k).ifPresent(out::add);
        return out;
    }

    private Set<ResourceKey<T>> resolveTag(TagKey<T> tag) {
        Set<ResourceKey<T>> cached = tagCache.get(tag);
        if (cached != null) return cached;
        Set<ResourceKey<T>> out = new LinkedHashSet<>();
        // The set is cached before it is filled, so a tag that includes itself sees its partial
        // set and stops instead of recursing forever. A "required" field on an entry is ignored,
        // and ids with no entry stay in the set until tagContents drops them. The game's tag
        // loader reports missing required entries instead.
        tagCache.put(tag, out);
        for (Holder<T> h : boundTags.getOrDefault(tag, List.of())) h.unwrapKey().ifPresent(out::add);
        for (JsonObject json : readTagFiles(tag)) {
            if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
            for (JsonElement e : json.getAsJsonArray("values")) {
                String id = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                if (id.startsWith("#")) out.addAll(resolveTag(TagKey.create(key, ResourceLocation.parse(id.substring(1)))));
                else out.add(ResourceKey.create(key, ResourceLocation.parse(id)));
            }
        }
        return out;
    }

    private List<JsonObject> readTagFiles(TagKey<T> tag) {
        ResourceLocation reg = key.location();
        String dir = reg.getNamespace().equals("minecraft") ? reg.getPath() : reg.getNamespace() + "/" + reg.getPath();
        String path = "data/" + tag.location().getNamespace() + "/tags/" + dir + "/" + tag.location().getPath() + ".json";
        List<JsonObject> out = new ArrayList<>();
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) cl = MappedRegistry.class.getClassLoader();
            Enumeration<URL> urls = cl.getResources(path);
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    out.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read tag " + path, e);
        }
        return out;
    }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }

    @Override public synchronized T get(ResourceLocation id) {
        Holder.Reference<T> h = id == null ? null : byLocation.get(id);
        return h == null ? null : h.value();
    }

    @Override public synchronized ResourceLocation getKey(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h == null ? null : h.key().location();
    }

    @Override public synchronized Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) { return Optional.ofNullable(byLocation.get(key.location())); }

    @Override public synchronized Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h != null ? h : Holder.direct(value);
    }

    @Override public synchronized boolean containsKey(ResourceLocation id) { return byLocation.containsKey(id); }

    @Override public boolean containsKey(ResourceKey<T> key) { return containsKey(key.location()); }

    @Override public synchronized Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Set<Map.Entry<ResourceKey<T>, T>> out = new LinkedHashSet<>();
        for (Holder.Reference<T> h : byId) out.add(new AbstractMap.SimpleImmutableEntry<>(h.key(), h.value()));
        return out;
    }

    @Override public synchronized Set<ResourceLocation> keySet() { return new LinkedHashSet<>(byLocation.keySet()); }

    @Override public synchronized Stream<T> stream() { return new ArrayList<>(byId).stream().map(Holder.Reference::value); }

    @Override public synchronized Stream<Holder.Reference<T>> holders() { return new ArrayList<>(byId).stream(); }

    @Override public Iterator<T> iterator() { return stream().iterator(); }

    /**
     * Always present, even for a tag nobody defines, so getOrThrow on a tag never throws here. The
     * game's registry returns empty for an unknown tag.
     */
    @Override public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) { return Optional.of(new HolderSet.Named<>(tag)); }

    @Override public HolderLookup.RegistryLookup<T> asLookup() {
        MappedRegistry<T> self = this;
        return new HolderLookup.RegistryLookup<>() {
            @Override public ResourceKey<? extends Registry<? extends T>> key() { return self.key; }
            @Override public Optional<Holder.Reference<T>> get(ResourceKey<T> k) { return self.getHolder(k); }
            @Override public Optional<HolderSet.Named<T>> get(TagKey<T> tag) { return self.getTag(tag); }
            @Override public Stream<Holder.Reference<T>> listElements() { return self.holders(); }
        };
    }

    @Override public Codec<T> byNameCodec() {
        // An unknown id or value throws IllegalArgumentException out of decode or encode. The
        // game's codec returns an error result instead.
        return ResourceLocation.CODEC.xmap(id -> {
            T v = get(id);
            if (v == null) throw new IllegalArgumentException("Unknown registry key in " + key.location() + ": " + id);
            return v;
        }, v -> {
            ResourceLocation id = getKey(v);
            if (id == null) throw new IllegalArgumentException("Unknown registry element in " + key.location() + ": " + v);
            return id;
        });
    }

    @Override public String toString() { return "Registry[" + key.location() + "]"; }
}
