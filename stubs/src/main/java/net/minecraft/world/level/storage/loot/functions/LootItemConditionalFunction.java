// Stand-in for net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** A function that runs only when its conditions pass. */
public abstract class LootItemConditionalFunction implements LootItemFunction {
    protected final List<LootItemCondition> predicates;

    protected LootItemConditionalFunction(List<LootItemCondition> predicates) { this.predicates = List.copyOf(predicates); }

    /** Fields besides "function" and "conditions". */
    protected abstract void writeFields(JsonObject json);

    protected abstract String typeId();

    /**
     * JSON is built by hand in this stub: typeId as "function", "conditions" only when non-empty,
     * then the subclass's fields; Minecraft encodes functions through codecs instead.
     */
    @Override
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("function", typeId());
        if (!predicates.isEmpty()) {
            JsonArray arr = new JsonArray();
            predicates.forEach(p -> arr.add(p.toJson()));
            o.add("conditions", arr);
        }
        writeFields(o);
        return o;
    }

    protected static Builder<?> simpleBuilder(Function<List<LootItemCondition>, LootItemFunction> constructor) {
        return new DummyBuilder(constructor);
    }

    public abstract static class Builder<T extends Builder<T>> implements LootItemFunction.Builder, ConditionUserBuilder<T> {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        @Override public T when(LootItemCondition.Builder condition) { conditions.add(condition.build()); return getThis(); }

        protected abstract T getThis();

        protected List<LootItemCondition> getConditions() { return conditions; }
    }

    static final class DummyBuilder extends Builder<DummyBuilder> {
        private final Function<List<LootItemCondition>, LootItemFunction> constructor;

        DummyBuilder(Function<List<LootItemCondition>, LootItemFunction> constructor) { this.constructor = constructor; }

        @Override protected DummyBuilder getThis() { return this; }

        @Override public LootItemFunction build() { return constructor.apply(getConditions()); }
    }
}
