// Stand-in for net.minecraft.server.level.ServerPlayerGameMode (no registry here serves it); only what this project calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

/** Block breaking by a player: fires BlockEvent.BreakEvent, then removes the block and wears the held tool. */
public class ServerPlayerGameMode {
    protected final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    public boolean isCreative() { return player.getAbilities().instabuild; }

    /** Right-click on a block: the block's useItemOn, then (main hand, when passed on) useWithoutItem, then the item's useOn. */
    public net.minecraft.world.InteractionResult useItemOn(ServerPlayer player, net.minecraft.world.level.Level level, ItemStack stack,
            net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
        // Nothing runs before the block is asked here: there is no spectator branch and no
        // RightClickBlock event, both of which NeoForge's server handles first.
        BlockState state = level.getBlockState(hit.getBlockPos());
        boolean skip = player.isSecondaryUseActive() && (!player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty());
        if (!skip) {
            net.minecraft.world.ItemInteractionResult r = state.useItemOn(player.getItemInHand(hand), level, player, hand, hit);
            if (r.consumesAction()) return r.result();
            if (r == net.minecraft.world.ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == net.minecraft.world.InteractionHand.MAIN_HAND) {
                net.minecraft.world.InteractionResult r2 = state.useWithoutItem(level, player, hit);
                if (r2.consumesAction()) return r2;
            }
        }
        return stack.isEmpty() ? net.minecraft.world.InteractionResult.PASS : stack.useOn(new net.minecraft.world.item.context.UseOnContext(player, hand, hit));
    }

    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.serverLevel();
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled()) return false;
        ItemStack tool = player.getMainHandItem();
        boolean drop = !isCreative() && (!state.requiresCorrectToolForDrops() || tool.isCorrectToolForDrops(state));
        boolean removed = level.destroyBlock(pos, drop, player);
        if (removed && !isCreative() && !tool.isEmpty()) tool.mineBlock(level, state, pos, player);
        return removed;
    }
}
