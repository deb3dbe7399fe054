// Stand-in for net.minecraft.advancements.critereon.InventoryChangeTrigger (no registry here serves it); only what this project calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger {
    /** The item ids or "#tag" references one of which must enter the inventory. */
    public record TriggerInstance(List<String> items) {
        public static Criterion<TriggerInstance> hasItems(ItemLike... items) {
            return criterion(java.util.Arrays.stream(items).map(i -> BuiltInRegistries.ITEM.getKey(i.asItem()).toString()).toList());
        }

        private static Criterion<TriggerInstance> criterion(List<String> ids) {
            JsonArray predicates = new JsonArray();
            for (String id : ids) {
                JsonObject p = new JsonObject();
                p.addProperty("items", id);
                predicates.add(p);
            }
            JsonObject conditions = new JsonObject();
            conditions.add("items", predicates);
            return new Criterion<>("minecraft:inventory_changed", new TriggerInstance(ids), conditions);
        }
    }
}
