// Stand-in for net.minecraft.data.loot.LootTableProvider (no registry here serves it); only what this project calls.
package net.minecraft.data.loot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/** Runs loot sub-providers and writes each table to data/NS/loot_table/PATH.json. */
public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final Set<ResourceKey<LootTable>> requiredTables;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders,
                             CompletableFuture<HolderLookup.Provider> registries) {
        this.pathProvider = output.createRegistryElementsPathProvider(Registries.LOOT_TABLE);
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(provider -> run(output, provider));
    }

    private CompletableFuture<?> run(CachedOutput output, HolderLookup.Provider provider) {
        Map<ResourceKey<LootTable>, LootTable> tables = new LinkedHashMap<>();
        for (SubProviderEntry entry : subProviders) {
            entry.provider().apply(provider).generate((key, builder) -> {
                LootTable table = builder.setRandomSequence(key.location()).setParamSet(entry.paramSet()).build();
                if (tables.put(key, table) != null) throw new IllegalStateException("Duplicate loot table " + key.location());
            });
        }
        List<String> missing = new ArrayList<>();
        // This stub checks only that required tables are present and that no key repeats.
        // Minecraft also runs every table through a validation context and fails if that context
        // reports any problem.
        for (ResourceKey<LootTable> key : requiredTables) if (!tables.containsKey(key)) missing.add("Missing built-in table: " + key.location());
        if (!missing.isEmpty()) throw new IllegalStateException("Failed to validate loot tables:\n" + String.join("\n", missing));
        List<CompletableFuture<?>> futures = new ArrayList<>();
        tables.forEach((key, table) -> futures.add(DataProvider.saveStable(output, table.toJson(), pathProvider.json(key.location()))));
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() { return "Loot Tables"; }

    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, LootContextParamSet paramSet) {
    }
}
