// Stand-in for net.minecraft.world.level.storage.loot.entries.LootItem (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** An entry that drops one item (count set by its functions). */
public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    LootItem(Item item, int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, quality, conditions, functions);
        this.item = item;
    }

    public static LootPoolSingletonContainer.Builder<?> lootTableItem(ItemLike item) {
        return new ItemBuilder(item.asItem());
    }

    private static final class ItemBuilder extends LootPoolSingletonContainer.Builder<ItemBuilder> {
        private final Item item;

        ItemBuilder(Item item) { this.item = item; }

        @Override protected ItemBuilder getThis() { return this; }

        @Override public LootPoolEntryContainer build() { return new LootItem(item, weight, quality, getConditions(), getFunctions()); }
    }

    /**
     * This stub's LootPool drops a one-item stack of this; count functions reach only the JSON,
     * unlike Minecraft, where they change the stack.
     */
    public Item item() { return item; }

    @Override protected String typeId() { return "minecraft:item"; }

    @Override
    protected void writeFields(JsonObject json) {
        super.writeFields(json);
        json.addProperty("name", BuiltInRegistries.ITEM.getKey(item).toString());
    }
}
