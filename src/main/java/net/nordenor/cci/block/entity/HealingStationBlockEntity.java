/*
 * Station that spends one fuel use to restore a player to full health, refusing players already at
 * maximum health so no fuel is spent on them.
 */
package net.nordenor.cci.block.entity;

import net.nordenor.cci.registry.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class HealingStationBlockEntity extends AbstractFluidStationBlockEntity {
    public HealingStationBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.HEALING_STATION_BE.get(), pos, state);
    }

    @Override
    protected boolean canApplyTo(Player player) {
        return player.getHealth() < player.getMaxHealth();
    }

    @Override
    protected boolean applyEffect(Player player) {
        // Repeats the health check so a direct call also refuses full-health players.
        if (!canApplyTo(player)) {
            return false;
        }

        player.setHealth(player.getMaxHealth());
        return true;
    }
}
