/*
 * Builds the biome modifier entries for data generation. Each static key is created once in
 * NeoForge's biome modifier registry. bootstrap then binds every key to a modifier, using the
 * biome and placed-feature lookups taken from its context. Two modifiers add sulfur ore placed
 * features at the underground-ores step, one to overworld-tagged biomes and one to nether-tagged
 * biomes. The other seventeen each add MONSTER-category spawns of one entity type over the
 * overworld or nether biome tag, through ConfigurableMobSpawnBiomeModifier. Each of the 19 keys
 * gets exactly one register call in bootstrap.
 */
package net.nordenor.cci.datagen.worldgen;

import net.nordenor.cci.registry.ModEntities;
import net.nordenor.cci.worldgen.ConfigurableMobSpawnBiomeModifier;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.BiomeModifiers;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModBiomeModifiers {
    // Ore generation biome modifiers
    public static final ResourceKey<BiomeModifier> ADD_SULFUR_ORE = registerKey("add_sulfur_ore");
    /**
     * Key paths become the names of the generated entries, so each must be unique within the
     * create_cogs_invaders namespace; two keys with the same path would collide when registered.
     */
    public static final ResourceKey<BiomeModifier> ADD_NETHER_SULFUR_ORE = registerKey("add_nether_sulfur_ore");

    // Spawn Biome modifiers
    public static final ResourceKey<BiomeModifier> SPAWN_COG_EXPLORER = registerKey("spawn_cog_explorer");
    public static final ResourceKey<BiomeModifier> SPAWN_EXPLORER_DRONE = registerKey("spawn_explorer_drone");

    public static final ResourceKey<BiomeModifier> SPAWN_CARRIER_MINER    = registerKey("spawn_carrier_miner");
    public static final ResourceKey<BiomeModifier> SPAWN_COG_MINER        = registerKey("spawn_cog_miner");
    public static final ResourceKey<BiomeModifier> SPAWN_MINER_DRILLER    = registerKey("spawn_miner_driller");
    /**
     * The path here is "spawn_assistant", while the string passed to the modifier in bootstrap is
     * "assistant_drone"; the two are independent, so renaming one does not change the other.
     */
    public static final ResourceKey<BiomeModifier> SPAWN_ASSISTANT_DRONE  = registerKey("spawn_assistant");
    public static final ResourceKey<BiomeModifier> SPAWN_COG_ASSEMBLER    = registerKey("spawn_cog_assembler");
    public static final ResourceKey<BiomeModifier> SPAWN_COG_MECHANIST    = registerKey("spawn_cog_mechanist");

    public static final ResourceKey<BiomeModifier> SPAWN_COG_SOLDIER      = registerKey("spawn_cog_soldier");
    public static final ResourceKey<BiomeModifier> SPAWN_COG_WARRIOR      = registerKey("spawn_cog_warrior");

    public static final ResourceKey<BiomeModifier> SPAWN_HUNTER_DRONE     = registerKey("spawn_hunter_drone");
    public static final ResourceKey<BiomeModifier> SPAWN_HEAVY_UNIT       = registerKey("spawn_heavy_unit");

    // Nether spawn biome modifiers
    public static final ResourceKey<BiomeModifier> SPAWN_NETHER_EXPLORER        = registerKey("spawn_nether_explorer");
    public static final ResourceKey<BiomeModifier> SPAWN_NETHER_EXPLORER_DRONE  = registerKey("spawn_nether_explorer_drone");
    public static final ResourceKey<BiomeModifier> SPAWN_NETHER_CARRIER         = registerKey("spawn_nether_carrier");
    public static final ResourceKey<BiomeModifier> SPAWN_NETHER_DRILLER         = registerKey("spawn_nether_driller");
    public static final ResourceKey<BiomeModifier> SPAWN_NETHER_MINER           = registerKey("spawn_nether_miner");

    /**
     * Each getOrThrow throws if the biome tag or placed-feature key cannot be resolved, which
     * aborts the whole bootstrap rather than skipping one entry. The ModEntities values are
     * resolved with get() at this point, not when the keys are created.
     */
    public static void bootstrap(BootstrapContext<BiomeModifier> context) {
        var placedFeatures = context.lookup(Registries.PLACED_FEATURE);
        var biomes = context.lookup(Registries.BIOME);

        // Ore modifiers wrap a single placed feature in a direct holder set and attach it at the
        // underground-ores decoration step; this one uses the overworld biome tag.
        context.register(ADD_SULFUR_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SULFUR_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));

        // Same as the overworld ore entry, but for nether-tagged biomes and the nether variant of
        // the placed feature.
        context.register(ADD_NETHER_SULFUR_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.NETHER_SULFUR_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));

        // Spawn modifiers here all use the MONSTER category. The trailing string is the bare mob
        // name, e.g. "cog_explorer", which is distinct from the key path "spawn_cog_explorer".
        context.register(SPAWN_COG_EXPLORER, new ConfigurableMobSpawnBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                MobCategory.MONSTER, ModEntities.COG_EXPLORER.get(), "cog_explorer"));

        context.register(SPAWN_EXPLORER_DRONE, new ConfigurableMobSpawnBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                MobCategory.MONSTER, ModEntities.EXPLORER_DRONE.get(), "explorer_drone"));

        context.register(SPAWN_ASSISTANT_DRONE, new ConfigurableMobSpawnBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                MobCategory.MONSTER, ModEntities.ASSISTANT_DRONE.get(), "assistant_drone"));

        context.register(SPAWN_COG_ASSEMBLER, new ConfigurableMobSpawnBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                MobCategory.MONSTER, ModEntities.COG_ASSEMBLER.get(), "cog_assembler"));

        context.register(SPAWN_COG_MECHANIST, new ConfigurableMobSpawnBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                MobCategory.MONSTER, ModEntities.COG_MECHANIST.get(), "cog_mechanist"));

        context.register(SPAWN_CARRIER_MINER, new ConfigurableMobSpawnBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                MobCategory.MONSTER, ModEntities.CARRIER_MINER.get(), "carrier_miner"));

        context.register(SPAWN_COG_MINER, new ConfigurableMobSpawnBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                MobCategory.MONSTER, ModEntities.COG_MINER.get(), "cog_miner"));

        context.register(SPAWN_MINER_DRILLER, new ConfigurableMobSpawnBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                MobCategory.MONSTER, ModEntities.MINER_DRILLER.get(), "miner_driller"));

        context.register(SPAWN_COG_SOLDIER, new ConfigurableMobSpawnBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                MobCategory.MONSTER, ModEntities.COG_SOLDIER.get(), "cog_soldier"));

        context.register(SPAWN_COG_WARRIOR, new ConfigurableMobSpawnBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                MobCategory.MONSTER, ModEntities.COG_WARRIOR.get(), "cog_warrior"));

        context.register(SPAWN_HUNTER_DRONE, new ConfigurableMobSpawnBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                MobCategory.MONSTER, ModEntities.HUNTER_DRONE.get(), "hunter_drone"));

        context.register(SPAWN_HEAVY_UNIT, new ConfigurableMobSpawnBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                MobCategory.MONSTER, ModEntities.HEAVY_UNIT.get(), "heavy_unit"));

        // Nether spawns
        context.register(SPAWN_NETHER_EXPLORER, new ConfigurableMobSpawnBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                MobCategory.MONSTER, ModEntities.NETHER_EXPLORER.get(), "nether_explorer"));

        // Nether spawns differ from the overworld ones only in using the nether biome tag and the
        // nether entity types.
        context.register(SPAWN_NETHER_EXPLORER_DRONE, new ConfigurableMobSpawnBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                MobCategory.MONSTER, ModEntities.NETHER_EXPLORER_DRONE.get(), "nether_explorer_drone"));

        context.register(SPAWN_NETHER_CARRIER, new ConfigurableMobSpawnBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                MobCategory.MONSTER, ModEntities.NETHER_CARRIER.get(), "nether_carrier"));

        context.register(SPAWN_NETHER_DRILLER, new ConfigurableMobSpawnBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                MobCategory.MONSTER, ModEntities.NETHER_DRILLER.get(), "nether_driller"));

        // A new mob needs both a key field and a register call like this one; a key with no
        // register call produces no entry.
        context.register(SPAWN_NETHER_MINER, new ConfigurableMobSpawnBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                MobCategory.MONSTER, ModEntities.NETHER_MINER.get(), "nether_miner"));
    }

    /**
     * Builds a key in the biome modifier registry under the fixed create_cogs_invaders namespace,
     * so "add_sulfur_ore" yields create_cogs_invaders:add_sulfur_ore. It is called from the static
     * field initializers, so every key exists before bootstrap runs.
     */
    private static ResourceKey<BiomeModifier> registerKey(String name) {
        return ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
                ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", name));
    }
}
