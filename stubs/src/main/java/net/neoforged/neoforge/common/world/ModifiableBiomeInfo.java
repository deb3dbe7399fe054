// Stand-in for net.neoforged.neoforge.common.world.ModifiableBiomeInfo (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.common.world;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

/** A biome's original info and the info after biome modifiers ran (mob spawns only in this host). */
public class ModifiableBiomeInfo {
    private final BiomeInfo originalBiomeInfo;
    @Nullable private BiomeInfo modifiedBiomeInfo;

    public ModifiableBiomeInfo(BiomeInfo original) { this.originalBiomeInfo = original; }

    public BiomeInfo getOriginalBiomeInfo() { return originalBiomeInfo; }

    /** Runs every modifier through every phase in order on a builder copied from the original, then keeps the result. */
    public boolean applyBiomeModifiers(Holder<Biome> biome, List<BiomeModifier> modifiers) {
        BiomeInfo.Builder builder = BiomeInfo.Builder.copyOf(originalBiomeInfo);
        for (BiomeModifier.Phase phase : BiomeModifier.Phase.values())
            for (BiomeModifier m : modifiers) m.modify(biome, phase, builder);
        modifiedBiomeInfo = builder.build();
        return true;
    }

    public record BiomeInfo(MobSpawnSettings mobSpawnSettings) {
        public static class Builder {
            private final MobSpawnSettingsBuilder mobSpawnSettings;

            private Builder(MobSpawnSettingsBuilder mobSpawnSettings) { this.mobSpawnSettings = mobSpawnSettings; }

            public static Builder copyOf(BiomeInfo original) { return new Builder(new MobSpawnSettingsBuilder(original.mobSpawnSettings())); }

            public MobSpawnSettingsBuilder getMobSpawnSettings() { return mobSpawnSettings; }

            public BiomeInfo build() { return new BiomeInfo(mobSpawnSettings.build()); }
        }
    }
}
