/*
 * Registers one creative mode tab for the mod, titled from a translation key and using the cog
 * explorer spawn egg as its icon. Its display items callback adds blocks, a fluid bucket, items,
 * mechanisms, equipment and spawn eggs. The order of accept calls is the order shown in the tab.
 */
package net.nordenor.cci.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "create_cogs_invaders");

    /**
     * The title key must exist in the language files or the raw key is shown. The icon is a
     * supplier, so the egg item is read only when the tab needs it.
     */
    public static final Supplier<CreativeModeTab> CREATE_COGS_INVADERS = CREATIVE_MODE_TABS.register("create_cogs_invaders", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.create_cogs_invaders.create_cogs_invaders"))
            .icon(() -> new ItemStack(ModItems.COG_EXPLORER_SPAWN_EGG.get()))
            .displayItems((itemDisplayParameters, output) -> {
                //BLOCKS
                output.accept(ModBlocks.SULFUR_ORE);
                output.accept(ModBlocks.DEEPSLATE_SULFUR_ORE);
                output.accept(ModBlocks.NETHER_SULFUR_ORE);
                output.accept(ModBlocks.SULFUR_BLOCK);
                // The ethereal fuel bucket comes from ModFluids but is listed among the blocks.
                output.accept(ModFluids.ETHEREAL_FUEL_BUCKET);
                output.accept(ModBlocks.HEALING_STATION);
                output.accept(ModBlocks.ARMOR_REPAIR_STATION);
                //ITEMS
                output.accept(ModItems.SULFUR);
                output.accept(ModItems.ANDESITE_ALLOY_NUGGET);
                output.accept(ModItems.POWDERED_SULFUR);
                output.accept(ModItems.SOUL_DUST);
                output.accept(ModItems.BRASS_GLASS_BOTTLE);
                //MECHANISMS
                output.accept(ModItems.COPPER_WIRE);
                output.accept(ModItems.DIAL);
                output.accept(ModItems.CAPACITOR);
                output.accept(ModItems.TENSION_SPRING);
                output.accept(ModItems.PROCESSOR);
                output.accept(ModItems.ELECTROCONDUCTIVE_MECHANISM);
                output.accept(ModItems.DYNAMIC_MECHANISM);
                output.accept(ModItems.ADVANCED_MECHANISM);
                //EQUIPMENT
                output.accept(ModItems.BATTERY);
                // Adding a new item needs its own accept call here; registered items do not appear
                // in the tab on their own.
                output.accept(ModItems.ETHEREAL_CONTAINER);
                output.accept(ModItems.TESLA_CANNON);
                output.accept(ModItems.TESLA_SHIELD);
                output.accept(ModItems.HAND_DRILL);
                output.accept(ModItems.NETHERITE_HAND_DRILL);
                output.accept(ModItems.HEALING_PULSE);
                output.accept(ModItems.REPAIR_PULSE);
                //SPAWN EGGS
                //INVADING MOBS
                output.accept(ModItems.COG_EXPLORER_SPAWN_EGG);
                output.accept(ModItems.EXPLORER_DRONE_SPAWN_EGG);
                //INVADING NETHER MOBS
                output.accept(ModItems.NETHER_EXPLORER_SPAWN_EGG);
                output.accept(ModItems.NETHER_EXPLORER_DRONE_SPAWN_EGG);
                //MINING MOBS
                output.accept(ModItems.COG_MINER_SPAWN_EGG);
                output.accept(ModItems.CARRIER_MINER_SPAWN_EGG);
                output.accept(ModItems.MINER_DRILLER_SPAWN_EGG);
                //NETHER MINING MOBS
                output.accept(ModItems.NETHER_MINER_SPAWN_EGG);
                output.accept(ModItems.NETHER_CARRIER_SPAWN_EGG);
                output.accept(ModItems.NETHER_DRILLER_SPAWN_EGG);
                //UTILITY MOBS
                output.accept(ModItems.COG_ASSEMBLER_SPAWN_EGG);
                output.accept(ModItems.ASSISTANT_DRONE_SPAWN_EGG);
                output.accept(ModItems.COG_MECHANIST_SPAWN_EGG);
                //HOSTILE MOBS
                output.accept(ModItems.COG_WARRIOR_SPAWN_EGG);
                output.accept(ModItems.COG_SOLDIER_SPAWN_EGG);
                output.accept(ModItems.HUNTER_DRONE_SPAWN_EGG);
                // These four hostile eggs match the mob types MilitaryThreatSpawner places during
                // a threat.
                output.accept(ModItems.HEAVY_UNIT_SPAWN_EGG);

            }).build());

    /**
     * Must be called with the mod event bus for the tab to exist.
     */
    public static void register(IEventBus eventBus) {CREATIVE_MODE_TABS.register(eventBus);}
}
