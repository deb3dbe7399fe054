// Stand-in for net.minecraft.world.item.enchantment.Enchantment (no registry here serves it); only what this project calls.
package net.minecraft.world.item.enchantment;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Item;

/** Data-driven enchantment: a description plus its definition (items, weight, levels, costs, slots). */
public record Enchantment(Component description, Enchantment.EnchantmentDefinition definition, HolderSet<Enchantment> exclusiveSet) {
    public static final int MAX_LEVEL = 255;
    /** The enchantment as its data-pack JSON (description, flattened definition, exclusive_set when not empty). */
    public static final com.mojang.serialization.Codec<Enchantment> DIRECT_CODEC = com.mojang.serialization.Codec.of(e -> {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        com.google.gson.JsonObject desc = new com.google.gson.JsonObject();
        if (e.description().getContents() instanceof net.minecraft.network.chat.contents.TranslatableContents t) desc.addProperty("translate", t.getKey());
        else desc.addProperty("text", e.description().getString());
        o.add("description", desc);
        EnchantmentDefinition d = e.definition();
        var items = net.minecraft.resources.RegistryCodecs.homogeneousList(net.minecraft.core.registries.Registries.ITEM);
        o.add("supported_items", items.toJson(d.supportedItems()));
        d.primaryItems().ifPresent(p -> o.add("primary_items", items.toJson(p)));
        o.addProperty("weight", d.weight());
        o.addProperty("max_level", d.maxLevel());
        for (String k : new String[] {"min_cost", "max_cost"}) {
            Cost c = k.equals("min_cost") ? d.minCost() : d.maxCost();
            com.google.gson.JsonObject cj = new com.google.gson.JsonObject();
            cj.addProperty("base", c.base());
            cj.addProperty("per_level_above_first", c.perLevelAboveFirst());
            o.add(k, cj);
        }
        o.addProperty("anvil_cost", d.anvilCost());
        com.google.gson.JsonArray slots = new com.google.gson.JsonArray();
        d.slots().forEach(s -> slots.add(s.getSerializedName()));
        o.add("slots", slots);
        if (e.exclusiveSet().size() > 0) o.add("exclusive_set", net.minecraft.resources.RegistryCodecs.homogeneousList(net.minecraft.core.registries.Registries.ENCHANTMENT).toJson(e.exclusiveSet()));
        return o;
    }, json -> {
        com.google.gson.JsonObject o = json.getAsJsonObject();
        com.google.gson.JsonElement dj = o.get("description");
        Component desc = dj.isJsonPrimitive() ? Component.literal(dj.getAsString())
                : dj.getAsJsonObject().has("translate") ? Component.translatable(dj.getAsJsonObject().get("translate").getAsString())
                : Component.literal(dj.getAsJsonObject().get("text").getAsString());
        var items = net.minecraft.resources.RegistryCodecs.homogeneousList(net.minecraft.core.registries.Registries.ITEM);
        java.util.function.Function<String, Cost> cost = k -> new Cost(o.getAsJsonObject(k).get("base").getAsInt(), o.getAsJsonObject(k).get("per_level_above_first").getAsInt());
        List<EquipmentSlotGroup> slots = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement s : o.getAsJsonArray("slots"))
            for (EquipmentSlotGroup g : EquipmentSlotGroup.values()) if (g.getSerializedName().equals(s.getAsString())) slots.add(g);
        EnchantmentDefinition d = new EnchantmentDefinition(items.fromJson(o.get("supported_items")),
                o.has("primary_items") ? Optional.of(items.fromJson(o.get("primary_items"))) : Optional.empty(),
                o.get("weight").getAsInt(), o.get("max_level").getAsInt(), cost.apply("min_cost"), cost.apply("max_cost"), o.get("anvil_cost").getAsInt(), List.copyOf(slots));
        HolderSet<Enchantment> exclusive = o.has("exclusive_set")
                ? net.minecraft.resources.RegistryCodecs.homogeneousList(net.minecraft.core.registries.Registries.ENCHANTMENT).fromJson(o.get("exclusive_set")) : HolderSet.direct();
        return new Enchantment(desc, d, exclusive);
    });

    public static Cost dynamicCost(int base, int perLevelAboveFirst) {
        return new Cost(base, perLevelAboveFirst);
    }

    public static EnchantmentDefinition definition(HolderSet<Item> supportedItems, HolderSet<Item> primaryItems, int weight, int maxLevel,
                                                   Cost minCost, Cost maxCost, int anvilCost, EquipmentSlotGroup... slots) {
        return new EnchantmentDefinition(supportedItems, Optional.of(primaryItems), weight, maxLevel, minCost, maxCost, anvilCost, List.of(slots));
    }

    public static Builder enchantment(EnchantmentDefinition definition) {
        return new Builder(definition);
    }

    public record Cost(int base, int perLevelAboveFirst) {
    }

    public record EnchantmentDefinition(HolderSet<Item> supportedItems, Optional<HolderSet<Item>> primaryItems, int weight, int maxLevel,
                                        Cost minCost, Cost maxCost, int anvilCost, List<EquipmentSlotGroup> slots) {
    }

    public static class Builder {
        private final EnchantmentDefinition definition;
        /**
         * The exclusive set always stays empty, because this Builder has no exclusiveWith, which
         * MC's Builder offers to fill it.
         */
        private HolderSet<Enchantment> exclusiveSet = HolderSet.direct();

        public Builder(EnchantmentDefinition definition) {
            this.definition = definition;
        }

        public Enchantment build(ResourceLocation location) {
            return new Enchantment(Component.translatable("enchantment." + location.getNamespace() + "." + location.getPath().replace('/', '.')),
                    definition, exclusiveSet);
        }
    }
}
