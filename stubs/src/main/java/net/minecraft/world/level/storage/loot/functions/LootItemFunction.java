// Stand-in for net.minecraft.world.level.storage.loot.functions.LootItemFunction (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

public interface LootItemFunction {
    /** The function as loot-table JSON, with its "function" type id. */
    JsonObject toJson();

    @FunctionalInterface
    interface Builder {
        LootItemFunction build();
    }
}
