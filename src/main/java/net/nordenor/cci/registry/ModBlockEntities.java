/*
 * Registers the block entity types for the armor repair station and healing station blocks in the
 * create_cogs_invaders namespace. Entries become real only after register hands the deferred
 * register to the mod event bus.
 */
package net.nordenor.cci.registry;

import java.util.function.Supplier;

import net.nordenor.cci.block.entity.ArmorRepairStationBlockEntity;
import net.nordenor.cci.block.entity.HealingStationBlockEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "create_cogs_invaders");

    /**
     * ModBlocks is read inside the supplier, so the block is looked up only when registration
     * runs, after blocks exist. build(null) passes no data fixer type.
     */
    public static final Supplier<BlockEntityType<ArmorRepairStationBlockEntity>> ARMOR_REPAIR_STATION_BE = BLOCK_ENTITIES.register("armor_repair_station",
            () -> BlockEntityType.Builder.of(ArmorRepairStationBlockEntity::new, ModBlocks.ARMOR_REPAIR_STATION.get()).build(null));

    public static final Supplier<BlockEntityType<HealingStationBlockEntity>> HEALING_STATION_BE = BLOCK_ENTITIES.register("healing_station",
            () -> BlockEntityType.Builder.of(HealingStationBlockEntity::new, ModBlocks.HEALING_STATION.get()).build(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
