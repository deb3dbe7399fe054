// Stand-in for net.minecraft.data.tags.ItemTagsProvider (no registry here serves it); only what this project calls.
package net.minecraft.data.tags;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import org.jetbrains.annotations.Nullable;

public abstract class ItemTagsProvider extends IntrinsicHolderTagsProvider<Item> {
    private final CompletableFuture<TagLookup<Block>> blockTags;
    /**
     * No method in this stub puts pairs into this map, so run copies nothing; the public class
     * fills it through copy(blockTag, itemTag).
     */
    private final Map<TagKey<Block>, TagKey<Item>> tagsToCopy = new HashMap<>();

    public ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagLookup<Block>> blockTags,
                            String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, Registries.ITEM, lookupProvider, item -> ResourceKey.create(Registries.ITEM, BuiltInRegistries.ITEM.getKey(item)), modId, existingFileHelper);
        this.blockTags = blockTags;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return blockTags.thenCompose(lookup -> {
            tagsToCopy.forEach((block, item) -> {
                TagBuilder source = lookup.apply(block).orElseThrow(() -> new IllegalStateException("Missing block tag " + item.location()));
                TagBuilder target = getOrCreateRawBuilder(item);
                source.entries().forEach(target::add);
            });
            return super.run(output);
        });
    }
}
