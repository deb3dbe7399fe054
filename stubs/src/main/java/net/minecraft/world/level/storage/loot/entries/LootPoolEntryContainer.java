// Stand-in for net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** One entry of a loot pool, with the conditions that must pass for it to be chosen. */
public abstract class LootPoolEntryContainer {
    /**
     * Only written out by toJson; unlike Minecraft, this stub has no canRun, so these conditions
     * never filter a roll.
     */
    protected final List<LootItemCondition> conditions;

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) { this.conditions = List.copyOf(conditions); }

    protected abstract String typeId();

    protected abstract void writeFields(JsonObject json);

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("type", typeId());
        if (!conditions.isEmpty()) {
            JsonArray arr = new JsonArray();
            conditions.forEach(c -> arr.add(c.toJson()));
            o.add("conditions", arr);
        }
        writeFields(o);
        return o;
    }

    public abstract static class Builder<T extends Builder<T>> implements ConditionUserBuilder<T> {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        protected abstract T getThis();

        protected List<LootItemCondition> getConditions() { return conditions; }

        @Override public T when(LootItemCondition.Builder condition) { conditions.add(condition.build()); return getThis(); }

        public abstract LootPoolEntryContainer build();
    }
}
