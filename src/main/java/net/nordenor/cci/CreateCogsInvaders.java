package net.nordenor.cci;

import net.nordenor.cci.datagen.DataGenerators;
import net.nordenor.cci.event.ModCapabilities;
import net.nordenor.cci.event.ModEntityEvents;
import net.nordenor.cci.fluid.ModFluidTypes;
import net.nordenor.cci.registry.ModBiomeModifierSerializers;
import net.nordenor.cci.registry.ModBlockEntities;
import net.nordenor.cci.registry.ModBlocks;
import net.nordenor.cci.registry.ModCreativeModeTabs;
import net.nordenor.cci.registry.ModDataComponents;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModEntities;
import net.nordenor.cci.registry.ModFluids;
import net.nordenor.cci.registry.ModItems;
import net.nordenor.cci.registry.ModParticles;
import net.nordenor.cci.registry.ModSounds;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/**
 * The mod's start: hands every register and the mod-bus handlers to the mod bus. Game-bus handlers
 * register themselves with @EventBusSubscriber.
 */
@Mod("create_cogs_invaders")
public class CreateCogsInvaders {
    public CreateCogsInvaders(IEventBus modBus, ModContainer container) {
        // ModFluids adds to ModBlocks.BLOCKS and ModItems.ITEMS, so it must be loaded before the
        // registry events fire; calling it here does that.
        ModFluids.register(modBus);
        ModFluidTypes.register(modBus);
        ModItems.register(modBus);
        ModBlocks.register(modBus);
        ModParticles.register(modBus);
        ModBlockEntities.register(modBus);
        ModCreativeModeTabs.register(modBus);
        ModDataComponents.register(modBus);
        ModEffects.register(modBus);
        ModEntities.register(modBus);
        ModSounds.register(modBus);
        ModBiomeModifierSerializers.register(modBus);

        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        modBus.addListener(ModEntityEvents::registerAttributes);
        modBus.addListener(ModEntityEvents::registerSpawnPlacements);
        modBus.addListener(ModCapabilities::registerCapabilities);
        modBus.addListener(DataGenerators::gatherData);
    }
}
