// Stand-in for net.minecraft.world.level.storage.loot.LootTable (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

/** Pools rolled independently; written as data/NS/loot_table/PATH.json. */
public class LootTable {
    public static final LootTable EMPTY = new LootTable(LootContextParamSets.EMPTY, Optional.empty(), List.of(), List.of());
    private static final Map<ResourceLocation, LootTable> LOADED = new ConcurrentHashMap<>();
    private final LootContextParamSet paramSet;
    private final Optional<ResourceLocation> randomSequence;
    private final List<LootPool> pools;
    private final List<LootItemFunction> functions;

    LootTable(LootContextParamSet paramSet, Optional<ResourceLocation> randomSequence, List<LootPool> pools, List<LootItemFunction> functions) {
        this.paramSet = paramSet;
        this.randomSequence = randomSequence;
        this.pools = List.copyOf(pools);
        this.functions = List.copyOf(functions);
    }

    public static Builder lootTable() { return new Builder(); }

    /** The table data/NS/loot_table/PATH.json of the data packs on the classpath, read once; EMPTY when there is none. */
    public static LootTable byId(ResourceLocation id) {
        // Minecraft looks loot tables up through the server's reloadable registries; this stub
        // reads the JSON from the classpath on first use and keeps it in LOADED for the rest of
        // the run, so later changes to the file are never picked up.
        return LOADED.computeIfAbsent(id, k -> {
            try (InputStream in = LootTable.class.getClassLoader().getResourceAsStream("data/" + k.getNamespace() + "/loot_table/" + k.getPath() + ".json")) {
                return in == null ? EMPTY : fromJson(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Decodes pools of constant rolls and item entries, the kinds the mod's block tables use. */
    private static LootTable fromJson(JsonObject json) {
        Builder table = lootTable();
        for (JsonElement p : json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray()) {
            // Only constant rolls decode: a rolls object such as a uniform range makes getAsFloat
            // throw, and entry weights, conditions and functions are dropped, where Minecraft's
            // codec reads them all.
            LootPool.Builder pool = LootPool.lootPool().setRolls(ConstantValue.exactly(p.getAsJsonObject().get("rolls").getAsFloat()));
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject();
                if (!entry.get("type").getAsString().equals("minecraft:item")) throw new JsonParseException("Unknown loot entry type " + entry.get("type"));
                pool.add(LootItem.lootTableItem(BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString()))));
            }
            table.withPool(pool);
        }
        return table.build();
    }

    /** Rolls every pool with the level's random. */
    public List<ItemStack> getRandomItems(LootParams params) {
        List<ItemStack> out = new ArrayList<>();
        // Unlike Minecraft, table functions, the random sequence and the param set play no part;
        // each pool draws straight from the level's random.
        pools.forEach(p -> p.addRandomItems(out::add, params.getLevel().getRandom()));
        return out;
    }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("type", paramSet.name().toString());
        if (!functions.isEmpty()) {
            JsonArray arr = new JsonArray();
            functions.forEach(f -> arr.add(f.toJson()));
            o.add("functions", arr);
        }
        if (!pools.isEmpty()) {
            JsonArray arr = new JsonArray();
            pools.forEach(p -> arr.add(p.toJson()));
            o.add("pools", arr);
        }
        randomSequence.ifPresent(r -> o.addProperty("random_sequence", r.toString()));
        return o;
    }

    public static class Builder implements FunctionUserBuilder<Builder> {
        private final List<LootPool> pools = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();
        private LootContextParamSet paramSet = LootContextParamSets.ALL_PARAMS;
        private Optional<ResourceLocation> randomSequence = Optional.empty();

        public Builder withPool(LootPool.Builder pool) { pools.add(pool.build()); return this; }

        public Builder setParamSet(LootContextParamSet paramSet) { this.paramSet = paramSet; return this; }

        public Builder setRandomSequence(ResourceLocation randomSequence) { this.randomSequence = Optional.of(randomSequence); return this; }

        @Override public Builder apply(LootItemFunction.Builder function) { functions.add(function.build()); return this; }

        public LootTable build() { return new LootTable(paramSet, randomSequence, pools, functions); }
    }
}
