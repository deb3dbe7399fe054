/*
 * When a player breaks a pickaxe-mineable block with a drill allowed to work in 3x3 mode, the same
 * server event also breaks the surrounding positions the drill reports. It breaks them through the
 * player's game mode, so each one gets normal drops and tool wear. A shared set of positions in
 * progress marks the secondary breaks, so their own break events return early instead of expanding
 * again.
 */
package net.nordenor.cci.event;

import com.simibubi.create.content.equipment.armor.BacktankUtil;

import java.util.HashSet;
import java.util.Set;

import net.nordenor.cci.item.DrillItem;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Handles 3x3 breaking when mining with the DrillItem.
 */
@EventBusSubscriber(modid = "create_cogs_invaders")
public class DrillEvents {

    /**
     * Holds only positions whose destroyBlock call is in progress; each entry is added just before
     * and removed just after, so the set is empty between events.
     */
    private static final Set<BlockPos> HARVESTED_BLOCKS = new HashSet<>();

    @SubscribeEvent
    public static void onHandDrillBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        ItemStack stack = player.getMainHandItem();
        if (!(stack.getItem() instanceof DrillItem drill)) return;
        if (!DrillItem.canUse3x3(stack, player)) return;

        // Prevent recursive processing of secondary blocks
        BlockPos initialPos = event.getPos();
        if (HARVESTED_BLOCKS.contains(initialPos)) return;

        LevelAccessor level = event.getLevel();
        BlockState initialState = level.getBlockState(initialPos);

        // Enforce correct-tool-for-drops for the initial block
        boolean initialOkTag = initialState.is(BlockTags.MINEABLE_WITH_PICKAXE);
        if (!initialOkTag) return;
        if (initialState.requiresCorrectToolForDrops() && !drill.isCorrectToolForDrops(stack, initialState)) return;

        java.util.List<BlockPos> positions = DrillItem.get3x3ToBreak(initialPos, serverPlayer);

        for (BlockPos blockPos : positions) {
            if (blockPos.equals(initialPos) || HARVESTED_BLOCKS.contains(blockPos)) continue;

            // Simple guard: if tool won't survive another block and player has no backtank air, stop breaking
            if (!player.getAbilities().instabuild && BacktankUtil.getAllWithAir(player).isEmpty() && stack.getDamageValue() >= stack.getMaxDamage() - 1) {
                break;
            }

            BlockState state = level.getBlockState(blockPos);
            // Skips air and unbreakable blocks, whose destroy speed is negative.
            if (state.isAir() || state.getDestroySpeed(level, blockPos) < 0.0F) continue;

            // Enforce pickaxe-appropriate filtering and correct tool for drops
            boolean okTag = state.is(BlockTags.MINEABLE_WITH_PICKAXE);
            if (!okTag) continue;
            if (state.requiresCorrectToolForDrops() && !drill.isCorrectToolForDrops(stack, state)) continue;

            HARVESTED_BLOCKS.add(blockPos);
            // Fires a nested BreakEvent for blockPos, which returns at the set check above.
            serverPlayer.gameMode.destroyBlock(blockPos);
            HARVESTED_BLOCKS.remove(blockPos);
        }
    }
}
