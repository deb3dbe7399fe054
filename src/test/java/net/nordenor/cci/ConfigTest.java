/*
 * Tests the common Config: its defaults, read through the spawn-key lookup, and the raising of a
 * maximum count below its minimum when a loading or reloading event is posted. StandInLauncher
 * starts once for the class, and every test ends by reloading the spec's defaults, so values set
 * in one test never leak into the next.
 */
package net.nordenor.cci;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The common config: its defaults and the count correction on load and reload. */
class ConfigTest {
    @BeforeAll
    static void start() { StandInLauncher.start(false); }

    @AfterEach
    void resetConfig() { Config.SPEC.loadDefaults(); }

    @Test
    void defaultsLoadUnderTheSpawnKeys() {
        assertEquals(new Config.MobSpawnSettingsData(true, 75, 1, 2), Config.getMobSpawnSettings("cog_miner"));
        assertFalse(Config.getMobSpawnSettings("assistant_drone").shouldSpawn());
        assertFalse(Config.getMobSpawnSettings("heavy_unit").shouldSpawn());
        assertEquals(20, Config.MILITARY_THREAT_DURATION_MINUTES.get());
        assertEquals(new Config.ProjectileExplosionSettingsData(false, 1.2F, 0), Config.MORTAR_BALL_EXPLOSION.values());
        // Keys are snake_case ids, and a camelCase key is rejected with IllegalArgumentException
        // rather than getting a default.
        assertThrows(IllegalArgumentException.class, () -> Config.getMobSpawnSettings("cogMiner"));
    }

    @Test
    void aMinCountAboveMaxCountIsCorrectedOnLoadAndReload() {
        ModConfig config = StandInLauncher.container().getConfigs().get(0);
        for (ModConfigEvent event : List.of(new ModConfigEvent.Loading(config), new ModConfigEvent.Reloading(config))) {
            Config.NETHER_MINER.minCount().set(4);
            Config.NETHER_MINER.maxCount().set(2);
            StandInLauncher.modBus().post(event);
            // The maximum is raised to the minimum instead of the minimum being lowered; both
            // counts are set again on each pass, so the reload case starts from the same bad pair
            // of 4 and 2.
            assertEquals(4, Config.NETHER_MINER.maxCount().get());
        }
    }
}
