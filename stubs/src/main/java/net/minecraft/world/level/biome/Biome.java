// Stand-in for net.minecraft.world.level.biome.Biome (no registry here serves it); only what this project calls.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryCodecs;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

/** A biome reduced to its mob spawn settings, which NeoForge biome modifiers can change. */
public final class Biome {
    public static final Codec<HolderSet<Biome>> LIST_CODEC = RegistryCodecs.homogeneousList(Registries.BIOME);

    private final ModifiableBiomeInfo modifiableBiomeInfo;

    public Biome(MobSpawnSettings mobSettings) {
        this.modifiableBiomeInfo = new ModifiableBiomeInfo(new ModifiableBiomeInfo.BiomeInfo(mobSettings));
    }

    public ModifiableBiomeInfo modifiableBiomeInfo() { return modifiableBiomeInfo; }

}
