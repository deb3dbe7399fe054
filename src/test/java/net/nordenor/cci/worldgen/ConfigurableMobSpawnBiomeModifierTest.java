/*
 * Runs a modifier aimed only at plains, adding cog miners to MONSTER, on a builder copied from a
 * biome's original info, and reads back the MONSTER list. Both biomes start from
 * MobSpawnSettings.EMPTY, so every entry comes from the modifier. Tests vary Config.COG_MINER and
 * the phase, with defaults restored after each test.
 */
package net.nordenor.cci.worldgen;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.common.world.BiomeModifier.Phase;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo.BiomeInfo;
import net.nordenor.cci.Config;
import net.nordenor.cci.registry.ModEntities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The config-driven spawn a biome modifier adds to the biomes in its list. */
class ConfigurableMobSpawnBiomeModifierTest {
    private final Holder<Biome> plains = Holder.direct(new Biome(MobSpawnSettings.EMPTY));
    private final Holder<Biome> desert = Holder.direct(new Biome(MobSpawnSettings.EMPTY));

    @BeforeAll
    static void start() { StandInLauncher.start(false); }

    @AfterEach
    void resetConfig() { Config.SPEC.loadDefaults(); }

    private List<MobSpawnSettings.SpawnerData> added(Holder<Biome> biome, Phase phase) {
        // A new modifier is built per call, after the test has set the config.
        var modifier = new ConfigurableMobSpawnBiomeModifier(HolderSet.direct(plains), MobCategory.MONSTER, ModEntities.COG_MINER.get(), "cog_miner");
        BiomeInfo.Builder builder = BiomeInfo.Builder.copyOf(biome.value().modifiableBiomeInfo().getOriginalBiomeInfo());
        modifier.modify(biome, phase, builder);
        return builder.build().mobSpawnSettings().getMobs(MobCategory.MONSTER);
    }

    @Test
    void addsTheConfiguredSpawnerToListedBiomesInTheAddPhase() {
        Config.COG_MINER.weight().set(20);
        Config.COG_MINER.minCount().set(2);
        Config.COG_MINER.maxCount().set(3);
        MobSpawnSettings.SpawnerData spawner = added(plains, Phase.ADD).get(0);
        // Weight 20 and counts 2 to 3 reach the spawner as set; desert is not in the holder set
        // and REMOVE is not the adding phase, so both give nothing.
        assertEquals(List.of(ModEntities.COG_MINER.get(), 20, 2, 3), List.of(spawner.type, spawner.getWeight(), spawner.minCount, spawner.maxCount));
        assertTrue(added(desert, Phase.ADD).isEmpty());
        assertTrue(added(plains, Phase.REMOVE).isEmpty());
    }

    @Test
    void addsNothingWhenDisabledOrWeightless() {
        // A weight of 0, or the enabled flag off, each suppresses the spawn even for plains in
        // ADD.
        Config.COG_MINER.weight().set(0);
        assertTrue(added(plains, Phase.ADD).isEmpty());
        Config.COG_MINER.weight().set(20);
        Config.COG_MINER.enabled().set(false);
        assertTrue(added(plains, Phase.ADD).isEmpty());
    }
}
