// Stand-in for net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceWithEnchantedBonusCondition (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;

/**
 * Passes with {@code unenchantedChance}, or with base + perLevelAboveFirst * (level - 1) when the killer's weapon
 * carries the enchantment (looting).
 */
public record LootItemRandomChanceWithEnchantedBonusCondition(float unenchantedChance, float enchantedBase, float perLevelAboveFirst,
                                                               ResourceLocation enchantment) implements LootItemCondition {
    public static final ResourceLocation LOOTING = ResourceLocation.withDefaultNamespace("looting");

    /**
     * Registries go unused here, unlike Minecraft, which looks looting up in them; base 0.025 with
     * 0.01 per level gives unenchanted 0.025 and linear base 0.035.
     */
    public static LootItemCondition.Builder randomChanceAndLootingBoost(HolderLookup.Provider registries, float base, float perLevelAfterFirst) {
        return () -> new LootItemRandomChanceWithEnchantedBonusCondition(base, base + perLevelAfterFirst, perLevelAfterFirst, LOOTING);
    }

    @Override
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("condition", "minecraft:random_chance_with_enchanted_bonus");
        JsonObject linear = new JsonObject();
        linear.addProperty("type", "minecraft:linear");
        linear.addProperty("base", enchantedBase);
        linear.addProperty("per_level_above_first", perLevelAboveFirst);
        o.add("enchanted_chance", linear);
        o.addProperty("enchantment", enchantment.toString());
        o.addProperty("unenchanted_chance", unenchantedChance);
        return o;
    }
}
