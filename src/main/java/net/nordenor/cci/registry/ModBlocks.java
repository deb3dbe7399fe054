package net.nordenor.cci.registry;

import net.nordenor.cci.block.ArmorRepairStationBlock;
import net.nordenor.cci.block.DeepslateSulfurOreBlock;
import net.nordenor.cci.block.HealingStationBlock;
import net.nordenor.cci.block.SulfurBlockBlock;
import net.nordenor.cci.block.SulfurOreBlock;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Blocks of the mod. Each one gets its BlockItem in ModItems; ModFluids adds the fuel's liquid
 * block to BLOCKS too.
 */
public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("create_cogs_invaders");

    /**
     * The four plain blocks are typed DeferredBlock<Block>, not their own class, because
     * ModBlockStateProvider.blockWithItem takes exactly that type.
     */
    public static final DeferredBlock<Block> SULFUR_BLOCK = BLOCKS.register("sulfur_block", SulfurBlockBlock::new);
    public static final DeferredBlock<Block> SULFUR_ORE = BLOCKS.register("sulfur_ore", SulfurOreBlock::new);
    public static final DeferredBlock<Block> DEEPSLATE_SULFUR_ORE = BLOCKS.register("deepslate_sulfur_ore", DeepslateSulfurOreBlock::new);
    /**
     * Has no class of its own: it is the stone ore's block (strength 3, like the nether ores).
     */
    public static final DeferredBlock<Block> NETHER_SULFUR_ORE = BLOCKS.register("nether_sulfur_ore", SulfurOreBlock::new);

    /**
     * The stations' block entity types are bound to these blocks in ModBlockEntities.
     */
    public static final DeferredBlock<HealingStationBlock> HEALING_STATION = BLOCKS.register("healing_station", HealingStationBlock::new);
    public static final DeferredBlock<ArmorRepairStationBlock> ARMOR_REPAIR_STATION = BLOCKS.register("armor_repair_station", ArmorRepairStationBlock::new);

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
