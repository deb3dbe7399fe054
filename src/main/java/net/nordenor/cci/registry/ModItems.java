/*
 * Registers every item of the mod on one deferred register, which register() attaches to the mod
 * event bus; until then no DeferredItem here can be resolved. Fields built with registerItem get a
 * fresh Item.Properties, which some factories adjust (durability, fire resistance) before
 * constructing the item. Fields built with register call constructors that receive no properties
 * from here. The two helpers at the end wrap block items and spawn eggs, so the block or entity
 * type is read only when the item itself is built, not when this class loads.
 */
package net.nordenor.cci.registry;

import java.util.function.Supplier;

import net.nordenor.cci.item.AdvancedMechanismItem;
import net.nordenor.cci.item.AndesiteAlloyNuggetItem;
import net.nordenor.cci.item.BatteryItem;
import net.nordenor.cci.item.BrassGlassBottleItem;
import net.nordenor.cci.item.CopperWireItem;
import net.nordenor.cci.item.DialItem;
import net.nordenor.cci.item.DrillItem;
import net.nordenor.cci.item.DynamicMechanismItem;
import net.nordenor.cci.item.ElectricChargeItem;
import net.nordenor.cci.item.ElectroconductiveMechanismItem;
import net.nordenor.cci.item.HealingPulseItem;
import net.nordenor.cci.item.IncompleteAdvancedMechanismItem;
import net.nordenor.cci.item.IncompleteBatteryItem;
import net.nordenor.cci.item.IncompleteDynamicMechanismItem;
import net.nordenor.cci.item.IncompleteElectroconductiveMechanismItem;
import net.nordenor.cci.item.RepairPulseItem;
import net.nordenor.cci.item.TeslaCannonItem;
import net.nordenor.cci.item.TeslaShieldItem;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Items of the mod. ModFluids adds the fuel bucket to ITEMS too. Every id is the constant's name
 * in lower case.
 */
public class ModItems {
    /**
     * All items get ids under this namespace, the same literal the other registers of the mod use.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("create_cogs_invaders");

    // ===== MATERIALS =====
    public static final DeferredItem<Item> SULFUR = ITEMS.registerItem("sulfur", Item::new);
    /**
     * Plain Item instances with no behaviour of their own and default properties, so a stack holds
     * 64.
     */
    public static final DeferredItem<Item> POWDERED_SULFUR = ITEMS.registerItem("powdered_sulfur", Item::new);
    public static final DeferredItem<Item> SOUL_DUST = ITEMS.registerItem("soul_dust", Item::new);
    /**
     * register passes no Item.Properties, so these classes must build their own.
     */
    public static final DeferredItem<AndesiteAlloyNuggetItem> ANDESITE_ALLOY_NUGGET = ITEMS.register("andesite_alloy_nugget", AndesiteAlloyNuggetItem::new);
    /**
     * The bottle has its own class, while ETHEREAL_CONTAINER below, the filled form, is a plain
     * item.
     */
    public static final DeferredItem<BrassGlassBottleItem> BRASS_GLASS_BOTTLE = ITEMS.register("brass_glass_bottle", BrassGlassBottleItem::new);
    /**
     * A brass glass bottle holding 250 of ethereal fuel (Create filling and emptying).
     */
    public static final DeferredItem<Item> ETHEREAL_CONTAINER = ITEMS.registerItem("ethereal_container", Item::new);

    // ===== MECHANISMS AND PARTS =====
    public static final DeferredItem<CopperWireItem> COPPER_WIRE = ITEMS.register("copper_wire", CopperWireItem::new);
    /**
     * More plain items with default properties, like the materials above.
     */
    public static final DeferredItem<Item> CAPACITOR = ITEMS.registerItem("capacitor", Item::new);
    public static final DeferredItem<Item> TENSION_SPRING = ITEMS.registerItem("tension_spring", Item::new);
    public static final DeferredItem<Item> PROCESSOR = ITEMS.registerItem("processor", Item::new);
    /**
     * Built with register like the nugget and bottle, so each mechanism class supplies its own
     * properties.
     */
    public static final DeferredItem<ElectroconductiveMechanismItem> ELECTROCONDUCTIVE_MECHANISM = ITEMS.register("electroconductive_mechanism", ElectroconductiveMechanismItem::new);
    public static final DeferredItem<DynamicMechanismItem> DYNAMIC_MECHANISM = ITEMS.register("dynamic_mechanism", DynamicMechanismItem::new);
    public static final DeferredItem<AdvancedMechanismItem> ADVANCED_MECHANISM = ITEMS.register("advanced_mechanism", AdvancedMechanismItem::new);

    /**
     * Transitional items of Create's sequenced assembly; they stack to 1.
     */
    public static final DeferredItem<IncompleteBatteryItem> INCOMPLETE_BATTERY = ITEMS.register("incomplete_battery", IncompleteBatteryItem::new);
    public static final DeferredItem<IncompleteElectroconductiveMechanismItem> INCOMPLETE_ELECTROCONDUCTIVE_MECHANISM = ITEMS.register("incomplete_electroconductive_mechanism", IncompleteElectroconductiveMechanismItem::new);
    public static final DeferredItem<IncompleteDynamicMechanismItem> INCOMPLETE_DYNAMIC_MECHANISM = ITEMS.register("incomplete_dynamic_mechanism", IncompleteDynamicMechanismItem::new);
    public static final DeferredItem<IncompleteAdvancedMechanismItem> INCOMPLETE_ADVANCED_MECHANISM = ITEMS.register("incomplete_advanced_mechanism", IncompleteAdvancedMechanismItem::new);

    /**
     * All three must be DialItems: DialItem.use only cycles a held DialItem, DIAL -> DIAL_HEALING
     * -> DIAL_REPAIR -> DIAL.
     */
    public static final DeferredItem<DialItem> DIAL = ITEMS.registerItem("dial", DialItem::new);
    /**
     * The modes are separate items with their own ids, not data on one stack.
     */
    public static final DeferredItem<DialItem> DIAL_HEALING = ITEMS.registerItem("dial_healing", DialItem::new);
    public static final DeferredItem<DialItem> DIAL_REPAIR = ITEMS.registerItem("dial_repair", DialItem::new);

    /**
     * The item the flying electric charge shows.
     */
    public static final DeferredItem<ElectricChargeItem> ELECTRIC_CHARGE = ITEMS.register("electric_charge", ElectricChargeItem::new);

    // ===== EQUIPMENT =====
    public static final DeferredItem<BatteryItem> BATTERY = ITEMS.registerItem("battery", BatteryItem::new);

    /**
     * Durability is what maxUses reads, both for wear and for the backtank bar. The shield sets its
     * own 512 in its constructor.
     */
    public static final DeferredItem<TeslaCannonItem> TESLA_CANNON = ITEMS.registerItem("tesla_cannon",
            properties -> new TeslaCannonItem(properties.durability(512)));
    public static final DeferredItem<TeslaShieldItem> TESLA_SHIELD = ITEMS.registerItem("tesla_shield", TeslaShieldItem::new);
    /**
     * Both pulse tools get 256 uses, half of the cannon's 512.
     */
    public static final DeferredItem<HealingPulseItem> HEALING_PULSE = ITEMS.registerItem("healing_pulse",
            properties -> new HealingPulseItem(properties.durability(256)));
    public static final DeferredItem<RepairPulseItem> REPAIR_PULSE = ITEMS.registerItem("repair_pulse",
            properties -> new RepairPulseItem(properties.durability(256)));

    /**
     * The tier gives durability (iron 250, netherite 2031) and which blocks drop. The netherite
     * drill, like other netherite gear, survives fire and lava.
     */
    public static final DeferredItem<DrillItem> HAND_DRILL = ITEMS.registerItem("hand_drill",
            properties -> new DrillItem(Tiers.IRON, properties));
    /**
     * Only the tier and fireResistant set this drill apart from the iron one.
     */
    public static final DeferredItem<DrillItem> NETHERITE_HAND_DRILL = ITEMS.registerItem("netherite_hand_drill",
            properties -> new DrillItem(Tiers.NETHERITE, properties.fireResistant()));

    // ===== BLOCK ITEMS =====
    public static final DeferredItem<BlockItem> SULFUR_ORE = blockItem("sulfur_ore", ModBlocks.SULFUR_ORE);
    public static final DeferredItem<BlockItem> DEEPSLATE_SULFUR_ORE = blockItem("deepslate_sulfur_ore", ModBlocks.DEEPSLATE_SULFUR_ORE);
    /**
     * Goes through the same helper as the other ores, although its block reuses SulfurOreBlock
     * like the stone ore.
     */
    public static final DeferredItem<BlockItem> NETHER_SULFUR_ORE = blockItem("nether_sulfur_ore", ModBlocks.NETHER_SULFUR_ORE);
    public static final DeferredItem<BlockItem> SULFUR_BLOCK = blockItem("sulfur_block", ModBlocks.SULFUR_BLOCK);
    /**
     * The station suppliers are typed to their own block classes, which blockItem's Supplier<?
     * extends Block> parameter accepts as they are.
     */
    public static final DeferredItem<BlockItem> HEALING_STATION = blockItem("healing_station", ModBlocks.HEALING_STATION);
    public static final DeferredItem<BlockItem> ARMOR_REPAIR_STATION = blockItem("armor_repair_station", ModBlocks.ARMOR_REPAIR_STATION);

    // ===== SPAWN EGGS =====
    // Background then highlight colour. Overworld workers are brass, miners copper, nether mobs
    // dark red, utility cogs andesite grey and military cogs steel blue.
    public static final DeferredItem<DeferredSpawnEggItem> COG_EXPLORER_SPAWN_EGG = spawnEgg("cog_explorer_spawn_egg", ModEntities.COG_EXPLORER, 0xC8A04A, 0x4FE6FF);
    /**
     * Both explorers share the highlight 0x4FE6FF and both explorer drones share 0x8C8C8C, so only
     * the background tells the dimension apart.
     */
    public static final DeferredItem<DeferredSpawnEggItem> EXPLORER_DRONE_SPAWN_EGG = spawnEgg("explorer_drone_spawn_egg", ModEntities.EXPLORER_DRONE, 0xC8A04A, 0x8C8C8C);
    /**
     * Nether explorers use 0x6E2A2A, a different dark red from the nether miners' 0x5A1E1E.
     */
    public static final DeferredItem<DeferredSpawnEggItem> NETHER_EXPLORER_SPAWN_EGG = spawnEgg("nether_explorer_spawn_egg", ModEntities.NETHER_EXPLORER, 0x6E2A2A, 0x4FE6FF);
    public static final DeferredItem<DeferredSpawnEggItem> NETHER_EXPLORER_DRONE_SPAWN_EGG = spawnEgg("nether_explorer_drone_spawn_egg", ModEntities.NETHER_EXPLORER_DRONE, 0x6E2A2A, 0x8C8C8C);
    /**
     * Each miner role keeps one highlight in both dimensions (miner 0x3C3C3C, carrier 0x7A6A55,
     * driller 0xA0A0A0), while the background switches from copper 0xB87333 to 0x5A1E1E in the
     * nether.
     */
    public static final DeferredItem<DeferredSpawnEggItem> COG_MINER_SPAWN_EGG = spawnEgg("cog_miner_spawn_egg", ModEntities.COG_MINER, 0xB87333, 0x3C3C3C);
    public static final DeferredItem<DeferredSpawnEggItem> CARRIER_MINER_SPAWN_EGG = spawnEgg("carrier_miner_spawn_egg", ModEntities.CARRIER_MINER, 0xB87333, 0x7A6A55);
    public static final DeferredItem<DeferredSpawnEggItem> MINER_DRILLER_SPAWN_EGG = spawnEgg("miner_driller_spawn_egg", ModEntities.MINER_DRILLER, 0xB87333, 0xA0A0A0);
    public static final DeferredItem<DeferredSpawnEggItem> NETHER_MINER_SPAWN_EGG = spawnEgg("nether_miner_spawn_egg", ModEntities.NETHER_MINER, 0x5A1E1E, 0x3C3C3C);
    public static final DeferredItem<DeferredSpawnEggItem> NETHER_CARRIER_SPAWN_EGG = spawnEgg("nether_carrier_spawn_egg", ModEntities.NETHER_CARRIER, 0x5A1E1E, 0x7A6A55);
    public static final DeferredItem<DeferredSpawnEggItem> NETHER_DRILLER_SPAWN_EGG = spawnEgg("nether_driller_spawn_egg", ModEntities.NETHER_DRILLER, 0x5A1E1E, 0xA0A0A0);
    /**
     * The assembler's highlight is the workers' brass, 0xC8A04A.
     */
    public static final DeferredItem<DeferredSpawnEggItem> COG_ASSEMBLER_SPAWN_EGG = spawnEgg("cog_assembler_spawn_egg", ModEntities.COG_ASSEMBLER, 0xA8A8A8, 0xC8A04A);
    /**
     * The highlight 0xE0E0E0 is shared by the assistant and hunter drones.
     */
    public static final DeferredItem<DeferredSpawnEggItem> ASSISTANT_DRONE_SPAWN_EGG = spawnEgg("assistant_drone_spawn_egg", ModEntities.ASSISTANT_DRONE, 0xA8A8A8, 0xE0E0E0);
    public static final DeferredItem<DeferredSpawnEggItem> COG_MECHANIST_SPAWN_EGG = spawnEgg("cog_mechanist_spawn_egg", ModEntities.COG_MECHANIST, 0xA8A8A8, 0x6B4A2B);
    /**
     * Warrior and soldier share the steel-blue background 0x3D4A5C; the heavy unit's 0x2B2F36 is
     * darker, and it takes the warrior's red highlight 0xB32D2D.
     */
    public static final DeferredItem<DeferredSpawnEggItem> COG_WARRIOR_SPAWN_EGG = spawnEgg("cog_warrior_spawn_egg", ModEntities.COG_WARRIOR, 0x3D4A5C, 0xB32D2D);
    public static final DeferredItem<DeferredSpawnEggItem> COG_SOLDIER_SPAWN_EGG = spawnEgg("cog_soldier_spawn_egg", ModEntities.COG_SOLDIER, 0x3D4A5C, 0x6B7A3A);
    public static final DeferredItem<DeferredSpawnEggItem> HUNTER_DRONE_SPAWN_EGG = spawnEgg("hunter_drone_spawn_egg", ModEntities.HUNTER_DRONE, 0x3D4A5C, 0xE0E0E0);
    /**
     * A mob gets an egg only through an entry here that passes its ModEntities supplier.
     */
    public static final DeferredItem<DeferredSpawnEggItem> HEAVY_UNIT_SPAWN_EGG = spawnEgg("heavy_unit_spawn_egg", ModEntities.HEAVY_UNIT, 0x2B2F36, 0xB32D2D);

    /**
     * The block is read inside the lambda, after blocks are registered; the item gets the block's
     * id.
     */
    private static DeferredItem<BlockItem> blockItem(String name, Supplier<? extends Block> block) {
        // Every block item gets the default properties from registerItem, so none is fire
        // resistant and each stacks to 64.
        return ITEMS.registerItem(name, properties -> new BlockItem(block.get(), properties));
    }

    /**
     * The egg holds the type's supplier and resolves it only when used.
     */
    private static DeferredItem<DeferredSpawnEggItem> spawnEgg(String name, Supplier<? extends EntityType<? extends Mob>> type,
                                                               int backgroundColor, int highlightColor) {
        // Both colours are 0xRRGGBB ints, as written in the calls above, and the properties pass
        // through unchanged.
        return ITEMS.registerItem(name, properties -> new DeferredSpawnEggItem(type, backgroundColor, highlightColor, properties));
    }

    /**
     * Call once, with the mod event bus, before the registries are filled; without it every
     * DeferredItem here stays unbound.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
