// Stand-in for net.minecraft.world.level.storage.loot.predicates.LootItemCondition (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

public interface LootItemCondition {
    /** The condition as loot-table JSON, with its "condition" type id. */
    JsonObject toJson();

    @FunctionalInterface
    interface Builder {
        LootItemCondition build();
    }
}
