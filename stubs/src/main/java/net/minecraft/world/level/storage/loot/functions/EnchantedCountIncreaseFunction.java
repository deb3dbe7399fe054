// Stand-in for net.minecraft.world.level.storage.loot.functions.EnchantedCountIncreaseFunction (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/** Adds value × enchantment level (looting) to the count, capped by limit when limit > 0. */
public class EnchantedCountIncreaseFunction extends LootItemConditionalFunction {
    private final ResourceLocation enchantment;
    private final NumberProvider value;
    private final int limit;

    EnchantedCountIncreaseFunction(List<LootItemCondition> predicates, ResourceLocation enchantment, NumberProvider value, int limit) {
        super(predicates);
        this.enchantment = enchantment;
        this.value = value;
        this.limit = limit;
    }

    /**
     * The registries argument is ignored and looting is kept as an id; Minecraft looks the
     * enchantment up in the registries and fails if it is absent.
     */
    public static Builder lootingMultiplier(HolderLookup.Provider registries, NumberProvider count) {
        return new Builder(ResourceLocation.withDefaultNamespace("looting"), count);
    }

    @Override protected String typeId() { return "minecraft:enchanted_count_increase"; }

    @Override
    protected void writeFields(JsonObject json) {
        json.add("count", value.toJson());
        json.addProperty("enchantment", enchantment.toString());
        if (limit > 0) json.addProperty("limit", limit);
    }

    public static class Builder extends LootItemConditionalFunction.Builder<Builder> {
        private final ResourceLocation enchantment;
        private final NumberProvider count;
        private int limit = 0;

        public Builder(ResourceLocation enchantment, NumberProvider count) {
            this.enchantment = enchantment;
            this.count = count;
        }

        @Override protected Builder getThis() { return this; }

        @Override public LootItemFunction build() { return new EnchantedCountIncreaseFunction(getConditions(), enchantment, count, limit); }
    }
}
