/*
 * Registers the codec for ConfigurableMobSpawnBiomeModifier in NeoForge's biome modifier
 * serializer registry under the create_cogs_invaders namespace. register must be given the mod
 * event bus so the deferred entry is created.
 */
package net.nordenor.cci.registry;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.nordenor.cci.worldgen.ConfigurableMobSpawnBiomeModifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModBiomeModifierSerializers {
    public static final DeferredRegister<MapCodec<? extends BiomeModifier>>
            BIOME_MODIFIER_SERIALIZERS = DeferredRegister.create(NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, "create_cogs_invaders");

    /**
     * Biome modifier data files select this codec by the id
     * create_cogs_invaders:configurable_mob_spawn.
     */
    public static final Supplier<MapCodec<ConfigurableMobSpawnBiomeModifier>> CONFIGURABLE_MOB_SPAWN = BIOME_MODIFIER_SERIALIZERS.register(
            "configurable_mob_spawn",
            () -> ConfigurableMobSpawnBiomeModifier.CODEC
    );

    public static void register(IEventBus eventBus) {
        BIOME_MODIFIER_SERIALIZERS.register(eventBus);
    }
}
