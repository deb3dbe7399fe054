/*
 * Builds the loot tables for the mod's mobs during data generation. The base sub-provider calls
 * generate(), which pairs each entity type with a table built from a few pool-building helpers.
 * Every table starts with one unconditional scrap pool, then adds independent pools that fire only
 * on player kills, either as single items with a chance or as weighted ore rolls. The registry
 * lookup passed to the constructor is kept by the base class as registries, and each helper that
 * applies a looting-based function or condition reads it. getKnownEntityTypes tells the base class
 * which entity types this provider covers.
 */
package net.nordenor.cci.datagen.loot;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllItems;

import java.util.stream.Stream;

import net.nordenor.cci.registry.ModEntities;
import net.nordenor.cci.registry.ModItems;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.EntityLootSubProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.EnchantedCountIncreaseFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemKilledByPlayerCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceWithEnchantedBonusCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ModEntityLootTables extends EntityLootSubProvider {

    public ModEntityLootTables(HolderLookup.Provider registries) {
        // Passing all feature flags as the enabled set keeps feature-gated entity types from being
        // treated as disabled when the tables are generated.
        super(FeatureFlags.REGISTRY.allFlags(), registries);
    }

    @Override
    public void generate() {
        add(ModEntities.COG_EXPLORER.get(), cogExplorerLoot());
        add(ModEntities.EXPLORER_DRONE.get(), explorerDroneLoot());
        add(ModEntities.COG_MINER.get(), cogMinerLoot());
        add(ModEntities.MINER_DRILLER.get(), minerDrillerLoot());
        add(ModEntities.CARRIER_MINER.get(), carrierMinerLoot());
        add(ModEntities.COG_ASSEMBLER.get(), cogAssemblerLoot());
        add(ModEntities.COG_MECHANIST.get(), cogMechanistLoot());
        add(ModEntities.ASSISTANT_DRONE.get(), assistantDroneLoot());
        add(ModEntities.NETHER_EXPLORER.get(), netherExplorerLoot());
        add(ModEntities.NETHER_EXPLORER_DRONE.get(), netherExplorerDroneLoot());
        add(ModEntities.NETHER_MINER.get(), netherMinerLoot());
        add(ModEntities.NETHER_DRILLER.get(), netherDrillerLoot());
        add(ModEntities.NETHER_CARRIER.get(), netherCarrierLoot());
        add(ModEntities.COG_WARRIOR.get(), cogWarriorLoot());
        add(ModEntities.COG_SOLDIER.get(), cogSoldierLoot());
        add(ModEntities.HUNTER_DRONE.get(), hunterDroneLoot());
        add(ModEntities.HEAVY_UNIT.get(), heavyUnitLoot());
    }

    /**
     * Rolls once with no kill condition, so the scrap can drop from any death. The base count is
     * drawn from -1 to 1, and a count at or below zero gives no item, so an unenchanted kill can
     * yield nothing. The looting function then adds 0 to 1 per level, so Looting III can add up to
     * three more.
     */
    private LootPool.Builder baseScrapDrop(ItemLike item) {
        return LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1.0f))
                .add(LootItem.lootTableItem(item)
                        .apply(SetItemCountFunction.setCount(UniformGenerator.between(-1.0f, 1.0f)))
                        .apply(EnchantedCountIncreaseFunction.lootingMultiplier(
                                this.registries, UniformGenerator.between(0.0f, 1.0f))));
    }

    /**
     * Same shape as baseScrapDrop but with a caller-chosen range and no player condition. With min
     * 2 and max 4, a plain kill gives two to four items before looting adds up to one more per
     * level.
     */
    private LootPool.Builder countDrop(ItemLike item, float min, float max) {
        return LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1.0f))
                .add(LootItem.lootTableItem(item)
                        .apply(SetItemCountFunction.setCount(UniformGenerator.between(min, max)))
                        .apply(EnchantedCountIncreaseFunction.lootingMultiplier(
                                this.registries, UniformGenerator.between(0.0f, 1.0f))));
    }

    /**
     * Differs from countDrop only by the pool condition: when the mob dies to anything but a
     * player, the whole pool is skipped and nothing drops from it.
     */
    private LootPool.Builder playerCountDrop(ItemLike item, float min, float max) {
        return LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1.0f))
                .when(LootItemKilledByPlayerCondition.killedByPlayer())
                .add(LootItem.lootTableItem(item)
                        .apply(SetItemCountFunction.setCount(UniformGenerator.between(min, max)))
                        .apply(EnchantedCountIncreaseFunction.lootingMultiplier(
                                this.registries, UniformGenerator.between(0.0f, 1.0f))));
    }

    /**
     * Adds a single item with no count function, so this pool drops at most one. Both conditions
     * sit on the pool and both must pass. The chance rises by 0.01 per looting level, so a base of
     * 0.25 becomes 0.28 with Looting III.
     */
    private LootPool.Builder playerChanceDrop(ItemLike item, float chance) {
        return LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1.0f))
                .when(LootItemKilledByPlayerCondition.killedByPlayer())
                .when(LootItemRandomChanceWithEnchantedBonusCondition.randomChanceAndLootingBoost(
                        this.registries, chance, 0.01f))
                .add(LootItem.lootTableItem(item));
    }

    /**
     * Unlike the other helpers, this pool rolls one to three times, and each roll picks exactly
     * one entry with probability weight over the total weight of 17. Coal, at weight 4, comes up
     * on about 4 of every 17 rolls, while redstone and sulfur each get 2/17. Repeated rolls may
     * pick the same entry, and no looting bonus applies here.
     */
    private LootPool.Builder weightedOrePool() {
        return LootPool.lootPool()
                .when(LootItemKilledByPlayerCondition.killedByPlayer())
                .setRolls(UniformGenerator.between(1.0f, 3.0f))
                .add(LootItem.lootTableItem(Items.COAL).setWeight(4))
                .add(LootItem.lootTableItem(Items.RAW_IRON).setWeight(3))
                .add(LootItem.lootTableItem(Items.RAW_COPPER).setWeight(3))
                .add(LootItem.lootTableItem(AllItems.RAW_ZINC.get()).setWeight(3))
                .add(LootItem.lootTableItem(Items.REDSTONE).setWeight(2))
                .add(LootItem.lootTableItem(ModItems.SULFUR.get()).setWeight(2));
    }

    /**
     * Rolls the same way as weightedOrePool but with a total weight of 16, so quartz and soul dust
     * each take a quarter of the rolls and sulfur an eighth.
     */
    private LootPool.Builder weightedNetherOrePool() {
        return LootPool.lootPool()
                .when(LootItemKilledByPlayerCondition.killedByPlayer())
                .setRolls(UniformGenerator.between(1.0f, 3.0f))
                .add(LootItem.lootTableItem(Items.COAL).setWeight(3))
                .add(LootItem.lootTableItem(Items.QUARTZ).setWeight(4))
                .add(LootItem.lootTableItem(Items.GOLD_NUGGET).setWeight(3))
                .add(LootItem.lootTableItem(ModItems.SULFUR.get()).setWeight(2))
                .add(LootItem.lootTableItem(ModItems.SOUL_DUST.get()).setWeight(4));
    }

    /**
     * Each withPool adds an independent pool, so a single player kill may drop several of these
     * items together, or none besides whatever the scrap pool gives.
     */
    private LootTable.Builder cogExplorerLoot() {
        return LootTable.lootTable()
                .withPool(baseScrapDrop(AllItems.COPPER_NUGGET.get()))
                .withPool(playerChanceDrop(AllBlocks.COGWHEEL.get(), 0.25f))
                .withPool(playerChanceDrop(Items.COPPER_INGOT, 0.2f))
                .withPool(playerChanceDrop(AllItems.TRANSMITTER, 0.15f))
                .withPool(playerChanceDrop(AllBlocks.COPPER_CASING.get(), 0.12f))
                .withPool(playerChanceDrop(ModItems.CAPACITOR.get(), 0.10f));
    }

    /**
     * Same as cogExplorerLoot plus a propeller pool, with lower chances for the copper ingot and
     * the capacitor.
     */
    private LootTable.Builder explorerDroneLoot() {
        return LootTable.lootTable()
                .withPool(baseScrapDrop(AllItems.COPPER_NUGGET.get()))
                .withPool(playerChanceDrop(AllBlocks.COGWHEEL.get(), 0.25f))
                .withPool(playerChanceDrop(AllItems.PROPELLER.get(), 0.20f))
                .withPool(playerChanceDrop(AllItems.TRANSMITTER, 0.15f))
                .withPool(playerChanceDrop(Items.COPPER_INGOT, 0.13f))
                .withPool(playerChanceDrop(AllBlocks.COPPER_CASING.get(), 0.12f))
                .withPool(playerChanceDrop(ModItems.CAPACITOR.get(), 0.07f));
    }

    /**
     * Andesite-tier table: the scrap pool uses the nugget from ModItems, and the other three pools
     * need a player kill.
     */
    private LootTable.Builder cogMinerLoot() {
        return LootTable.lootTable()
                .withPool(baseScrapDrop(ModItems.ANDESITE_ALLOY_NUGGET.get()))
                .withPool(playerChanceDrop(AllBlocks.COGWHEEL.get(), 0.25f))
                .withPool(playerChanceDrop(AllItems.ANDESITE_ALLOY.get(), 0.20f))
                .withPool(playerChanceDrop(AllBlocks.ANDESITE_CASING.get(), 0.12f));
    }

    /**
     * Swaps the andesite alloy pool of cogMinerLoot for a tension spring, at the same 0.12 chance
     * as the casing.
     */
    private LootTable.Builder minerDrillerLoot() {
        return LootTable.lootTable()
                .withPool(baseScrapDrop(ModItems.ANDESITE_ALLOY_NUGGET.get()))
                .withPool(playerChanceDrop(AllBlocks.COGWHEEL.get(), 0.25f))
                .withPool(playerChanceDrop(AllBlocks.ANDESITE_CASING.get(), 0.12f))
                .withPool(playerChanceDrop(ModItems.TENSION_SPRING.get(), 0.12f));
    }

    /**
     * The only andesite-tier table with the weighted ore pool, which adds one to three ore items
     * on a player kill alongside the single-item pools.
     */
    private LootTable.Builder carrierMinerLoot() {
        return LootTable.lootTable()
                .withPool(baseScrapDrop(ModItems.ANDESITE_ALLOY_NUGGET.get()))
                .withPool(playerChanceDrop(AllBlocks.COGWHEEL.get(), 0.25f))
                .withPool(playerChanceDrop(AllItems.ANDESITE_ALLOY.get(), 0.20f))
                .withPool(playerChanceDrop(AllBlocks.ANDESITE_CASING.get(), 0.12f))
                .withPool(weightedOrePool());
    }

    /**
     * Brass-tier table; the electron tube shares the cogwheel's top chance of 0.25.
     */
    private LootTable.Builder cogAssemblerLoot() {
        return LootTable.lootTable()
                .withPool(baseScrapDrop(AllItems.BRASS_NUGGET.get()))
                .withPool(playerChanceDrop(AllBlocks.COGWHEEL.get(), 0.25f))
                .withPool(playerChanceDrop(AllItems.ELECTRON_TUBE.get(), 0.25f))
                .withPool(playerChanceDrop(AllItems.BRASS_INGOT.get(), 0.20f))
                .withPool(playerChanceDrop(AllBlocks.BRASS_CASING.get(), 0.12f))
                .withPool(playerChanceDrop(ModItems.PROCESSOR.get(), 0.10f));
    }

    /**
     * Like cogAssemblerLoot without the electron tube, and with the processor chance raised to
     * 0.12.
     */
    private LootTable.Builder cogMechanistLoot() {
        return LootTable.lootTable()
                .withPool(baseScrapDrop(AllItems.BRASS_NUGGET.get()))
                .withPool(playerChanceDrop(AllBlocks.COGWHEEL.get(), 0.25f))
                .withPool(playerChanceDrop(AllItems.BRASS_INGOT.get(), 0.20f))
                .withPool(playerChanceDrop(AllBlocks.BRASS_CASING.get(), 0.12f))
                .withPool(playerChanceDrop(ModItems.PROCESSOR.get(), 0.12f));
    }

    /**
     * cogMechanistLoot's pools plus a propeller at 0.20.
     */
    private LootTable.Builder assistantDroneLoot() {
        return LootTable.lootTable()
                .withPool(baseScrapDrop(AllItems.BRASS_NUGGET.get()))
                .withPool(playerChanceDrop(AllBlocks.COGWHEEL.get(), 0.25f))
                .withPool(playerChanceDrop(AllItems.PROPELLER.get(), 0.20f))
                .withPool(playerChanceDrop(AllItems.BRASS_INGOT.get(), 0.20f))
                .withPool(playerChanceDrop(AllBlocks.BRASS_CASING.get(), 0.12f))
                .withPool(playerChanceDrop(ModItems.PROCESSOR.get(), 0.12f));
    }

    // ── Nether ───────────────────────────────────────────────────────────────

    private LootTable.Builder netherExplorerLoot() {
        // Mirrors cogExplorerLoot pool for pool, with cinder flour as the scrap item in place of
        // copper nuggets.
        return LootTable.lootTable()
                .withPool(baseScrapDrop(AllItems.CINDER_FLOUR.get()))
                .withPool(playerChanceDrop(AllBlocks.COGWHEEL.get(), 0.25f))
                .withPool(playerChanceDrop(Items.COPPER_INGOT, 0.20f))
                .withPool(playerChanceDrop(AllItems.TRANSMITTER, 0.15f))
                .withPool(playerChanceDrop(AllBlocks.COPPER_CASING.get(), 0.12f))
                .withPool(playerChanceDrop(ModItems.CAPACITOR.get(), 0.10f));
    }

    private LootTable.Builder netherExplorerDroneLoot() {
        // Mirrors explorerDroneLoot, again with cinder flour as the scrap item.
        return LootTable.lootTable()
                .withPool(baseScrapDrop(AllItems.CINDER_FLOUR.get()))
                .withPool(playerChanceDrop(AllBlocks.COGWHEEL.get(), 0.25f))
                .withPool(playerChanceDrop(AllItems.PROPELLER.get(), 0.20f))
                .withPool(playerChanceDrop(AllItems.TRANSMITTER, 0.15f))
                .withPool(playerChanceDrop(Items.COPPER_INGOT, 0.13f))
                .withPool(playerChanceDrop(AllBlocks.COPPER_CASING.get(), 0.12f))
                .withPool(playerChanceDrop(ModItems.CAPACITOR.get(), 0.07f));
    }

    private LootTable.Builder netherMinerLoot() {
        // Iron-tier nether table, where the industrial iron block takes the place the casing holds
        // in the andesite-tier tables.
        return LootTable.lootTable()
                .withPool(baseScrapDrop(AllItems.CINDER_FLOUR.get()))
                .withPool(playerChanceDrop(AllBlocks.COGWHEEL.get(), 0.25f))
                .withPool(playerChanceDrop(Items.IRON_INGOT, 0.20f))
                .withPool(playerChanceDrop(AllBlocks.INDUSTRIAL_IRON_BLOCK.get(), 0.12f));
    }

    private LootTable.Builder netherDrillerLoot() {
        // Along with the nether miner items, adds a tension spring, ancient debris at 0.10 and the
        // weighted nether ore pool. Pool order does not change the odds, since each pool is rolled
        // on its own.
        return LootTable.lootTable()
                .withPool(baseScrapDrop(AllItems.CINDER_FLOUR.get()))
                .withPool(playerChanceDrop(AllBlocks.COGWHEEL.get(), 0.25f))
                .withPool(playerChanceDrop(AllBlocks.INDUSTRIAL_IRON_BLOCK.get(), 0.12f))
                .withPool(playerChanceDrop(Items.IRON_INGOT, 0.20f))
                .withPool(playerChanceDrop(ModItems.TENSION_SPRING.get(), 0.12f))
                .withPool(playerChanceDrop(Blocks.ANCIENT_DEBRIS, 0.10f))
                .withPool(weightedNetherOrePool());
    }

    private LootTable.Builder netherCarrierLoot() {
        // netherMinerLoot's pools plus the weighted nether ore pool.
        return LootTable.lootTable()
                .withPool(baseScrapDrop(AllItems.CINDER_FLOUR.get()))
                .withPool(playerChanceDrop(AllBlocks.COGWHEEL.get(), 0.25f))
                .withPool(playerChanceDrop(Items.IRON_INGOT, 0.20f))
                .withPool(playerChanceDrop(AllBlocks.INDUSTRIAL_IRON_BLOCK.get(), 0.12f))
                .withPool(weightedNetherOrePool());
    }

    private LootTable.Builder cogWarriorLoot() {
        // Obsidian-tier table. cogSoldierLoot builds an identical table, so a change meant for
        // both must be made in each.
        return LootTable.lootTable()
                .withPool(baseScrapDrop(AllItems.POWDERED_OBSIDIAN.get()))
                .withPool(playerChanceDrop(AllBlocks.COGWHEEL.get(), 0.25f))
                .withPool(playerChanceDrop(AllBlocks.RAILWAY_CASING.get(), 0.20f))
                .withPool(playerChanceDrop(AllItems.STURDY_SHEET.get(), 0.20f));
    }

    private LootTable.Builder cogSoldierLoot() {
        return LootTable.lootTable()
                .withPool(baseScrapDrop(AllItems.POWDERED_OBSIDIAN.get()))
                .withPool(playerChanceDrop(AllBlocks.COGWHEEL.get(), 0.25f))
                .withPool(playerChanceDrop(AllBlocks.RAILWAY_CASING.get(), 0.20f))
                .withPool(playerChanceDrop(AllItems.STURDY_SHEET.get(), 0.20f));
    }

    private LootTable.Builder hunterDroneLoot() {
        // cogWarriorLoot's pools plus a propeller at 0.20.
        return LootTable.lootTable()
                .withPool(baseScrapDrop(AllItems.POWDERED_OBSIDIAN.get()))
                .withPool(playerChanceDrop(AllBlocks.COGWHEEL.get(), 0.25f))
                .withPool(playerChanceDrop(AllItems.PROPELLER.get(), 0.20f))
                .withPool(playerChanceDrop(AllBlocks.RAILWAY_CASING.get(), 0.20f))
                .withPool(playerChanceDrop(AllItems.STURDY_SHEET.get(), 0.20f));
    }

    private LootTable.Builder heavyUnitLoot() {
        // The only table here that guarantees items. Powdered obsidian drops two to four from any
        // death, and a player kill adds one to three cogwheels and one or two sturdy sheets, each
        // raised by looting. The railway casing at 0.6 and the mechanism at 0.2 still go through
        // the chance helper.
        return LootTable.lootTable()
                .withPool(countDrop(AllItems.POWDERED_OBSIDIAN.get(), 2.0f, 4.0f))
                .withPool(playerCountDrop(AllBlocks.COGWHEEL.get(), 1.0f, 3.0f))
                .withPool(playerCountDrop(AllItems.STURDY_SHEET.get(), 1.0f, 2.0f))
                .withPool(playerChanceDrop(AllBlocks.RAILWAY_CASING.get(), 0.6f))
                .withPool(playerChanceDrop(ModItems.ADVANCED_MECHANISM.get(), .2f));
    }

    @Override
    protected Stream<EntityType<?>> getKnownEntityTypes() {
        // Covers every entry in the ModEntities deferred register, resolving each holder to its
        // registered entity type. The base class takes this set as the entity types whose tables
        // generate() is expected to supply.
        return ModEntities.ENTITY_TYPES.getEntries().stream()
                .map(DeferredHolder::value);
    }
}
