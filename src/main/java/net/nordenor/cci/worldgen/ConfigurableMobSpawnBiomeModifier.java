/*
 * Adds one configurable mob spawn entry to a chosen set of biomes while biomes are modified. The
 * record is decoded from data through CODEC. In the add phase, modify looks up spawn settings in
 * Config by the stored key, then either skips the biome or registers a spawner with the configured
 * weight and group size.
 */
package net.nordenor.cci.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.nordenor.cci.Config;
import net.nordenor.cci.registry.ModBiomeModifierSerializers;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

public record ConfigurableMobSpawnBiomeModifier(
        HolderSet<Biome> biomes,
        MobCategory category,
        EntityType<?> entityType,
        String configKey
) implements BiomeModifier {
    /**
     * Fields biomes, category, entity_type and config_key map one to one onto the record
     * components; category is read by the enum's serialized name and entity_type by registry id.
     */
    public static final MapCodec<ConfigurableMobSpawnBiomeModifier> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Biome.LIST_CODEC.fieldOf("biomes").forGetter(ConfigurableMobSpawnBiomeModifier::biomes),
            StringRepresentable.fromEnum(MobCategory::values).fieldOf("category").forGetter(ConfigurableMobSpawnBiomeModifier::category),
            BuiltInRegistries.ENTITY_TYPE.byNameCodec().fieldOf("entity_type").forGetter(ConfigurableMobSpawnBiomeModifier::entityType),
            Codec.STRING.fieldOf("config_key").forGetter(ConfigurableMobSpawnBiomeModifier::configKey)
    ).apply(instance, ConfigurableMobSpawnBiomeModifier::new));

    @Override
    public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // Only the ADD phase adds spawns, so other phases and biomes outside the set leave the
        // builder untouched.
        if (phase == Phase.ADD && this.biomes.contains(biome)) {
            var settings = Config.getMobSpawnSettings(this.configKey);
            // A disabled setting returns before anything is added, keeping the biome's existing
            // spawns as they are.
            if (!settings.shouldSpawn()) {
                return;
            }

            builder.getMobSpawnSettings().addSpawn(
                    this.category,
                    new MobSpawnSettings.SpawnerData(this.entityType, settings.weight(), settings.minCount(), settings.maxCount())
            );
        }
    }

    @Override
    public MapCodec<? extends BiomeModifier> codec() {
        // Returns the codec held by the serializer registry entry, not the CODEC field directly.
        return ModBiomeModifierSerializers.CONFIGURABLE_MOB_SPAWN.get();
    }
}
