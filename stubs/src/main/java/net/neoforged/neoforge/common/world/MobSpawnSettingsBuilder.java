// Stand-in for net.neoforged.neoforge.common.world.MobSpawnSettingsBuilder (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.common.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class MobSpawnSettingsBuilder extends MobSpawnSettings.Builder {
    public MobSpawnSettingsBuilder(MobSpawnSettings original) {
        for (MobCategory c : MobCategory.values()) for (MobSpawnSettings.SpawnerData d : original.getMobs(c)) addSpawn(c, d);
    }

}
