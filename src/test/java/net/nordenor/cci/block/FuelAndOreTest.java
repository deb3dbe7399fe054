/*
 * Checks that the four sulfur blocks are registered under the ids of their DeferredBlocks, with
 * block items that share those ids. It also checks that breaking each block with an iron pickaxe
 * in a fresh server level drops exactly that block's item. Finally it checks that the ethereal
 * fuel source links to its flowing form and its bucket, and that using the bucket places a glowing
 * source block. The level tests go through the player's game mode and item use, so they exercise
 * loot tables and bucket placement rather than calling those directly.
 */
package net.nordenor.cci.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.nordenor.cci.registry.ModBlocks;
import net.nordenor.cci.registry.ModFluids;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The sulfur blocks and the ethereal fuel fluid, as registered by the mod's start. */
class FuelAndOreTest {
    @BeforeAll
    static void start() {
        StandInLauncher.start(false);
    }

    @Test
    void sulfurBlocksHaveTheirBlockItems() {
        for (DeferredBlock<?> b : List.of(ModBlocks.SULFUR_ORE, ModBlocks.DEEPSLATE_SULFUR_ORE, ModBlocks.NETHER_SULFUR_ORE, ModBlocks.SULFUR_BLOCK)) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(b.get());
            // The block's registry key must equal the id the DeferredBlock was created with, and
            // the block's item must be registered under the same id.
            assertEquals(b.getId(), id);
            assertEquals(id, BuiltInRegistries.ITEM.getKey(b.get().asItem()));
        }
    }

    @Test
    void sulfurBlocksMinedWithAPickaxeDropThemselvesThroughTheirLootTables() {
        ServerLevel level = StandInLauncher.newLevel();
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        // The pickaxe stays in the main hand for all four blocks, and destroyBlock breaks each
        // block with the held tool.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        BlockPos pos = new BlockPos(0, 64, 0);
        for (DeferredBlock<?> b : List.of(ModBlocks.SULFUR_ORE, ModBlocks.DEEPSLATE_SULFUR_ORE, ModBlocks.NETHER_SULFUR_ORE, ModBlocks.SULFUR_BLOCK)) {
            level.setBlockAndUpdate(pos, b.get().defaultBlockState());
            assertTrue(player.gameMode.destroyBlock(pos));
            // Collects item entities in a box grown by one block around the broken position, so
            // drops that land beside it still count.
            List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1), e -> true);
            // Expects exactly one drop entity, holding the block's own item; the block id is the
            // failure message.
            assertEquals(List.of(b.get().asItem()), drops.stream().map(e -> e.getItem().getItem()).toList(), b.getId().toString());
            // The same position is reused for every block, so this block's drops are removed
            // before the next block's search.
            drops.forEach(ItemEntity::discard);
        }
    }

    @Test
    void fuelBucketPlacesTheFuelSource() {
        assertSame(ModFluids.FLOWING_ETHEREAL_FUEL.get(), ModFluids.SOURCE_ETHEREAL_FUEL.get().getFlowing());
        assertSame(ModFluids.ETHEREAL_FUEL_BUCKET.get(), ModFluids.SOURCE_ETHEREAL_FUEL.get().getBucket());

        ServerLevel level = StandInLauncher.newLevel();
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        BlockPos floor = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(floor, Blocks.STONE.defaultBlockState());
        player.moveTo(0.5, 65, 0.5, 0, 90); // standing on the stone, looking down
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModFluids.ETHEREAL_FUEL_BUCKET.get()));

        // use returns the stack left in hand, and an empty bucket there means the fuel was poured.
        ItemStack left = player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND).getObject();
        assertTrue(left.is(Items.BUCKET));
        // The player looks straight down at the stone, so the fuel lands in the cell above it.
        assertSame(ModFluids.ETHEREAL_FUEL_BLOCK.get(), level.getBlockState(floor.above()).getBlock());
        FluidState fluid = level.getFluidState(floor.above());
        assertTrue(fluid.isSourceOfType(ModFluids.SOURCE_ETHEREAL_FUEL.get()));
        // The placed fuel block must emit light level 10.
        assertEquals(10, level.getBlockState(floor.above()).getLightEmission());
    }
}
