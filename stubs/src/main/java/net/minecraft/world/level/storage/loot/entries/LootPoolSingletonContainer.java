// Stand-in for net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** An entry that yields one kind of result, chosen by weight (and quality × luck) among its pool's entries. */
public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    public static final int DEFAULT_WEIGHT = 1;
    public static final int DEFAULT_QUALITY = 0;
    protected final int weight;
    protected final int quality;
    protected final List<LootItemFunction> functions;

    protected LootPoolSingletonContainer(int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions);
        this.weight = weight;
        this.quality = quality;
        this.functions = List.copyOf(functions);
    }

    /**
     * This stub writes the entry as loot-table JSON by hand, leaving out weight 1 and quality 0;
     * Minecraft encodes entries through codecs and has no writeFields.
     */
    @Override
    protected void writeFields(JsonObject json) {
        if (!functions.isEmpty()) {
            JsonArray arr = new JsonArray();
            functions.forEach(f -> arr.add(f.toJson()));
            json.add("functions", arr);
        }
        if (weight != DEFAULT_WEIGHT) json.addProperty("weight", weight);
        if (quality != DEFAULT_QUALITY) json.addProperty("quality", quality);
    }

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> implements FunctionUserBuilder<T> {
        protected int weight = DEFAULT_WEIGHT;
        protected int quality = DEFAULT_QUALITY;
        private final List<LootItemFunction> functions = new ArrayList<>();

        @Override public T apply(LootItemFunction.Builder function) { functions.add(function.build()); return getThis(); }

        protected List<LootItemFunction> getFunctions() { return functions; }

        public T setWeight(int weight) { this.weight = weight; return getThis(); }

    }
}
