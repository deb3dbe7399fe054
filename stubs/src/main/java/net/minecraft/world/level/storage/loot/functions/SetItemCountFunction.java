// Stand-in for net.minecraft.world.level.storage.loot.functions.SetItemCountFunction (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/** Sets (or with add, raises) the stack count to a number drawn from its provider. */
public class SetItemCountFunction extends LootItemConditionalFunction {
    private final NumberProvider value;
    private final boolean add;

    SetItemCountFunction(List<LootItemCondition> predicates, NumberProvider value, boolean add) {
        super(predicates);
        this.value = value;
        this.add = add;
    }

    public static LootItemConditionalFunction.Builder<?> setCount(NumberProvider value) {
        return simpleBuilder(c -> new SetItemCountFunction(c, value, false));
    }

    @Override protected String typeId() { return "minecraft:set_count"; }

    @Override
    protected void writeFields(JsonObject json) {
        json.addProperty("add", add);
        json.add("count", value.toJson());
    }
}
