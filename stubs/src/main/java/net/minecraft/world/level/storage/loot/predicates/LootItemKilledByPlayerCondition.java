// Stand-in for net.minecraft.world.level.storage.loot.predicates.LootItemKilledByPlayerCondition (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

/** Passes only when a player dealt the killing blow. */
public class LootItemKilledByPlayerCondition implements LootItemCondition {
    private static final LootItemKilledByPlayerCondition INSTANCE = new LootItemKilledByPlayerCondition();

    private LootItemKilledByPlayerCondition() {}

    public static LootItemCondition.Builder killedByPlayer() { return () -> INSTANCE; }

    @Override
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("condition", "minecraft:killed_by_player");
        return o;
    }
}
