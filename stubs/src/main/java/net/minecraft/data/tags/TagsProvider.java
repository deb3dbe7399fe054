// Stand-in for net.minecraft.data.tags.TagsProvider (no registry here serves it); only what this project calls.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import org.jetbrains.annotations.Nullable;

/**
 * Writes tag files to data/NS/tags/REGISTRY/PATH.json after checking that every required element exists in the
 * registry lookup and every required tag is built here, known to the lookup or present on disk.
 */
public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput.PathProvider pathProvider;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final String modId;
    @Nullable protected final ExistingFileHelper existingFileHelper;
    private final ExistingFileHelper.IResourceType resourceType;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final CompletableFuture<Void> contentsDone = new CompletableFuture<>();
    protected final Map<ResourceLocation, TagBuilder> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
                           String modId, @Nullable ExistingFileHelper existingFileHelper) {
        this.pathProvider = output.createRegistryTagsPathProvider(registryKey);
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
        this.existingFileHelper = existingFileHelper;
        this.resourceType = new ExistingFileHelper.ResourceType(PackType.SERVER_DATA, ".json", "tags/" + PackOutput.elementsDir(registryKey));
    }

    @Override
    public String getName() { return "Tags for " + registryKey.location() + " mod id " + modId; }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) { return new TagAppender<>(getOrCreateRawBuilder(tag)); }

    protected TagBuilder getOrCreateRawBuilder(TagKey<T> tag) {
        if (existingFileHelper != null) existingFileHelper.trackGenerated(tag.location(), resourceType);
        return builders.computeIfAbsent(tag.location(), l -> new TagBuilder());
    }

    public CompletableFuture<TagLookup<T>> contentsGetter() {
        return contentsDone.thenApply(v -> tag -> Optional.ofNullable(builders.get(tag.location())));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            addTags(provider);
            HolderLookup.RegistryLookup<T> lookup = provider.lookupOrThrow(registryKey);
            List<CompletableFuture<?>> futures = new ArrayList<>();
            for (Map.Entry<ResourceLocation, TagBuilder> e : builders.entrySet()) {
                List<String> missing = new ArrayList<>();
                for (TagBuilder.Entry entry : e.getValue().entries()) {
                    if (!entry.required()) continue;
                    boolean found = entry.tag()
                            ? builders.containsKey(entry.id()) || lookup.get(TagKey.create(registryKey, entry.id())).isPresent()
                              || (existingFileHelper != null && existingFileHelper.exists(entry.id(), resourceType))
                            : lookup.get(ResourceKey.create(registryKey, entry.id())).isPresent();
                    if (!found) missing.add(entry.toString());
                }
                if (!missing.isEmpty())
                    throw new IllegalArgumentException(String.format(java.util.Locale.ROOT, "Couldn't define tag %s as it is missing following references: %s",
                            e.getKey(), String.join(",", missing)));
                futures.add(DataProvider.saveStable(output, e.getValue().toJson(), pathProvider.json(e.getKey())));
            }
            // This completes only after every tag passes the reference check, so a failed check
            // leaves it pending and contentsGetter never completes; the public class completes it
            // once tags are added, before the check.
            contentsDone.complete(null);
            return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
        });
    }

    /** Which tags this provider built, for providers that copy from it (item tags from block tags). */
    @FunctionalInterface
    public interface TagLookup<T> extends Function<TagKey<T>, Optional<TagBuilder>> {
    }

    /** The entries of one tag file. */
    public static class TagBuilder {
        private final List<Entry> entries = new ArrayList<>();
        /**
         * Nothing in this stub sets this flag, so toJson never writes "replace"; the public
         * TagBuilder can set it with replace(boolean).
         */
        private boolean replace;

        public List<Entry> entries() { return entries; }

        public TagBuilder add(Entry entry) {
            entries.add(entry);
            return this;
        }

        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            if (replace) o.addProperty("replace", true);
            JsonArray values = new JsonArray();
            for (Entry e : entries) {
                if (e.required()) values.add(e.toString());
                else {
                    JsonObject opt = new JsonObject();
                    opt.addProperty("id", e.toString());
                    opt.addProperty("required", false);
                    values.add(opt);
                }
            }
            o.add("values", values);
            return o;
        }

        public record Entry(ResourceLocation id, boolean tag, boolean required) {
            @Override public String toString() { return (tag ? "#" : "") + id; }
        }
    }

    /**
     * This appender adds only required elements and tags; the public appender also adds optional
     * ones through addOptional and addOptionalTag.
     */
    public static class TagAppender<T> {
        protected final TagBuilder builder;

        protected TagAppender(TagBuilder builder) { this.builder = builder; }

        public final TagAppender<T> add(ResourceKey<T> key) {
            builder.add(new TagBuilder.Entry(key.location(), false, true));
            return this;
        }

        public TagAppender<T> addTag(TagKey<T> tag) {
            builder.add(new TagBuilder.Entry(tag.location(), true, true));
            return this;
        }
    }
}
