// Stand-in for net.minecraft.data.loot.EntityLootSubProvider (no registry here serves it); only what this project calls.
package net.minecraft.data.loot;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.stream.Stream;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.storage.loot.LootTable;

/** Entity loot tables; every known non-MISC entity type must get its default table (NS:entities/PATH). */
public abstract class EntityLootSubProvider implements LootTableSubProvider {
    protected final HolderLookup.Provider registries;
    /**
     * The allowed and required flag sets are stored but never read in this stub, so every known
     * entity type is checked. Minecraft skips types that its allowed set does not enable, and it
     * demands a default table only for types that its required set enables.
     */
    private final FeatureFlagSet allowed;
    private final FeatureFlagSet required;
    private final Map<EntityType<?>, Map<ResourceKey<LootTable>, LootTable.Builder>> map = new HashMap<>();

    protected EntityLootSubProvider(FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
        this(enabledFeatures, enabledFeatures, registries);
    }

    protected EntityLootSubProvider(FeatureFlagSet allowed, FeatureFlagSet required, HolderLookup.Provider registries) {
        this.allowed = allowed;
        this.required = required;
        this.registries = registries;
    }

    public abstract void generate();

    protected Stream<EntityType<?>> getKnownEntityTypes() { return BuiltInRegistries.ENTITY_TYPE.stream(); }

    protected boolean canHaveLootTable(EntityType<?> type) { return type.getCategory() != MobCategory.MISC; }

    public static ResourceKey<LootTable> defaultLootTable(EntityType<?> type) {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        return ResourceKey.create(Registries.LOOT_TABLE, id.withPrefix("entities/"));
    }

    protected void add(EntityType<?> type, LootTable.Builder builder) { add(type, defaultLootTable(type), builder); }

    protected void add(EntityType<?> type, ResourceKey<LootTable> key, LootTable.Builder builder) {
        if (map.computeIfAbsent(type, t -> new HashMap<>()).put(key, builder) != null)
            throw new IllegalStateException("Duplicate loot table " + key.location() + " for " + BuiltInRegistries.ENTITY_TYPE.getKey(type));
    }

    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        generate();
        Set<ResourceKey<LootTable>> seen = new HashSet<>();
        getKnownEntityTypes().forEach(type -> {
            Map<ResourceKey<LootTable>, LootTable.Builder> tables = map.remove(type);
            ResourceKey<LootTable> defaultKey = defaultLootTable(type);
            if (canHaveLootTable(type) && (tables == null || !tables.containsKey(defaultKey)))
                throw new IllegalStateException(String.format(java.util.Locale.ROOT, "Missing loottable '%s' for '%s'", defaultKey.location(), BuiltInRegistries.ENTITY_TYPE.getKey(type)));
            if (tables != null) tables.forEach((key, builder) -> {
                if (!seen.add(key)) throw new IllegalStateException(String.format(java.util.Locale.ROOT, "Duplicate loottable '%s' for '%s'", key.location(), BuiltInRegistries.ENTITY_TYPE.getKey(type)));
                output.accept(key, builder);
            });
        });
        if (!map.isEmpty()) throw new IllegalStateException("Created loot tables for entities not supported by datapack: " + map.keySet());
    }
}
