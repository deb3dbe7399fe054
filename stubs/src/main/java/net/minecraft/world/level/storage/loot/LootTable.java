// Stand-in for net.minecraft.world.level.storage.loot.LootTable (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

/** Pools rolled independently; written as data/NS/loot_table/PATH.json. */
public class LootTable {
    public static final LootTable EMPTY = new LootTable(LootContextParamSets.EMPTY, Optional.empty(), List.of(), List.of());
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

        @Override public Builder unwrap() { return this; }

        public LootTable build() { return new LootTable(paramSet, randomSequence, pools, functions); }
    }
}
