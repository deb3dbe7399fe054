// Stand-in for net.neoforged.neoforge.common.world.BiomeModifiers (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.common.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryCodecs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class BiomeModifiers {
    private BiomeModifiers() {}

    /** Adds placed features to the biomes in a set at one decoration step ("neoforge:add_features"). */
    public record AddFeaturesBiomeModifier(HolderSet<Biome> biomes, HolderSet<PlacedFeature> features, GenerationStep.Decoration step)
            implements BiomeModifier {
        /**
         * In this stub the serializer is registered under neoforge:add_features when this field is
         * initialized, on the first load of the record class, whereas NeoForge registers its biome
         * modifier serializers from its own mod setup.
         */
        public static final MapCodec<AddFeaturesBiomeModifier> CODEC = register("add_features", MapCodec.of((m, obj) -> {
            obj.add("biomes", RegistryCodecs.homogeneousList(Registries.BIOME).toJson(m.biomes()));
            obj.add("features", RegistryCodecs.homogeneousList(Registries.PLACED_FEATURE).toJson(m.features()));
            obj.addProperty("step", m.step().getSerializedName());
        }, obj -> new AddFeaturesBiomeModifier(
                RegistryCodecs.homogeneousList(Registries.BIOME).fromJson(obj.get("biomes")),
                RegistryCodecs.homogeneousList(Registries.PLACED_FEATURE).fromJson(obj.get("features")),
                decoration(obj.get("step").getAsString()))));

        /** Feature placement is world generation, which this host does not rebuild; the modifier only carries its data. */
        @Override
        public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        }

        @Override
        public MapCodec<? extends BiomeModifier> codec() { return CODEC; }
    }

    /**
     * A step name that matches no decoration stage throws IllegalArgumentException here, whereas
     * NeoForge decodes the step with the enum's codec, which gives an error result instead.
     */
    private static GenerationStep.Decoration decoration(String name) {
        for (GenerationStep.Decoration d : GenerationStep.Decoration.values()) if (d.getSerializedName().equals(name)) return d;
        throw new IllegalArgumentException("Unknown generation step " + name);
    }

    private static <T extends BiomeModifier> MapCodec<T> register(String name, MapCodec<T> codec) {
        Registry.register(NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS, ResourceLocation.fromNamespaceAndPath("neoforge", name), codec);
        return codec;
    }
}
