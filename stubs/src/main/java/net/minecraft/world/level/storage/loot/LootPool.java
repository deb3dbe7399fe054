// Stand-in for net.minecraft.world.level.storage.loot.LootPool (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/** Rolls {@code rolls} times when its conditions pass; each roll picks one entry by weight. */
public class LootPool {
    private final List<LootPoolEntryContainer> entries;
    private final List<LootItemCondition> conditions;
    private final List<LootItemFunction> functions;
    private final NumberProvider rolls;
    private final NumberProvider bonusRolls;

    LootPool(List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions, List<LootItemFunction> functions, NumberProvider rolls, NumberProvider bonusRolls) {
        this.entries = List.copyOf(entries);
        this.conditions = List.copyOf(conditions);
        this.functions = List.copyOf(functions);
        this.rolls = rolls;
        this.bonusRolls = bonusRolls;
    }

    public static Builder lootPool() { return new Builder(); }

    /** Each roll adds one of its item entries, picked evenly (the decoded entries all have weight 1). */
    void addRandomItems(Consumer<ItemStack> out, RandomSource random) {
        // Unlike Minecraft, this stub skips the pool's conditions and functions, bonus rolls,
        // entry conditions and weights, and drops a single item each roll; an entry that is not a
        // LootItem throws ClassCastException.
        for (int i = rolls.getInt(random); i > 0 && !entries.isEmpty(); i--)
            out.accept(new ItemStack(((LootItem) entries.get(entries.size() == 1 ? 0 : random.nextInt(entries.size()))).item()));
    }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.add("bonus_rolls", bonusRolls.toJson());
        if (!conditions.isEmpty()) {
            JsonArray arr = new JsonArray();
            conditions.forEach(c -> arr.add(c.toJson()));
            o.add("conditions", arr);
        }
        JsonArray e = new JsonArray();
        entries.forEach(x -> e.add(x.toJson()));
        o.add("entries", e);
        if (!functions.isEmpty()) {
            JsonArray arr = new JsonArray();
            functions.forEach(f -> arr.add(f.toJson()));
            o.add("functions", arr);
        }
        o.add("rolls", rolls.toJson());
        return o;
    }

    public static class Builder implements FunctionUserBuilder<Builder>, ConditionUserBuilder<Builder> {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();
        private NumberProvider rolls = ConstantValue.exactly(1.0F);
        private NumberProvider bonusRolls = ConstantValue.exactly(0.0F);

        public Builder setRolls(NumberProvider rolls) { this.rolls = rolls; return this; }

        public Builder add(LootPoolEntryContainer.Builder<?> entry) { entries.add(entry.build()); return this; }

        @Override public Builder when(LootItemCondition.Builder condition) { conditions.add(condition.build()); return this; }

        @Override public Builder apply(LootItemFunction.Builder function) { functions.add(function.build()); return this; }

        public LootPool build() { return new LootPool(entries, conditions, functions, rolls, bonusRolls); }
    }
}
