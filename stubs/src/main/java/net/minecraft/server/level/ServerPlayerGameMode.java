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
    public boolean isSurvival() { return !isCreative(); }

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
