/*
 * Handles a right-click on the healing station, using the same charge scheme as the armor station
 * but with XP containers as fuel. Charges (0 to 4) live in the block state's BLOCKSTATE property.
 * onUse reloads first if the player holds an XP container. Otherwise it spends one charge to
 * restore up to HEAL_PER_USE health, and a successful heal emits a random mix of eight healing
 * particle types from the nozzle.
 */
package com.nordenor.createcogsinvaders.logic;

import net.nordenor.createcogsinvaders.block.HealingStationBlock;
import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModItems;
import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class HealingStationLogic {
  /**
   * Health added per use before clamping, so 50 fills any maximum of 50 or less in one use.
   */
  public static final float HEAL_PER_USE = 50.0F;

  private HealingStationLogic() {}

  /**
   * A reload takes priority even when the player is hurt. A charge is consumed only when
   * healPlayerOneUse returns more than 0, and every outcome returns SUCCESS.
   */
  public static InteractionResult onUse(Level world, BlockPos pos, BlockState state, Player player, InteractionHand hand) {
    final int MAX_CHARGES = 4;

    int charges = getCharges(state);
    if (charges < MAX_CHARGES && consumeIfHoldingXpContainer(player)) {
      setCharges(world, pos, state, Math.min(MAX_CHARGES, charges + 1));
      playSound(world, pos, "create_cogs_invaders:station_reload");
      return InteractionResult.SUCCESS;
    }

    if (charges > 0 && needsHealing(player)) {
      float healed = healPlayerOneUse(player, HEAL_PER_USE);
      if (healed > 0.0F) {
        setCharges(world, pos, state, charges - 1);
        emitHealingParticles(world, pos, state);
        playSound(world, pos, "create_cogs_invaders:station_use");
        return InteractionResult.SUCCESS;
      }
    }

    playSound(world, pos, "create_cogs_invaders:station_error");
    return InteractionResult.SUCCESS;
  }

  private static int getCharges(BlockState state) {
    return state.m_61143_(HealingStationBlock.BLOCKSTATE);
  }

  /**
   * Out-of-range values are ignored without touching the block, which keeps the charge within
   * 0..4.
   */
  private static void setCharges(LevelAccessor world, BlockPos pos, BlockState state, int value) {
    if (value < 0 || value > 4)
      return;
    world.m_7731_(pos, state.m_61124_(HealingStationBlock.BLOCKSTATE, value), 3);
  }

  private static boolean consumeIfHoldingXpContainer(Player player) {
    // With this ability flag set, holding an XP container in either hand counts as a reload
    // without reducing any stack.
    if (player.m_150110_().f_35937_) {
      return player.m_21205_().m_150930_(CreateCogsInvadersModItems.XP_CONTAINER.get())
          || player.m_21206_().m_150930_(CreateCogsInvadersModItems.XP_CONTAINER.get());
    }
    ItemStack main = player.m_21205_();
    ItemStack off = player.m_21206_();
    // Only one container is used per click, taken from the main hand before the off hand.
    if (main.m_150930_(CreateCogsInvadersModItems.XP_CONTAINER.get())) {
      main.m_41774_(1);
      return true;
    }
    if (off.m_150930_(CreateCogsInvadersModItems.XP_CONTAINER.get())) {
      off.m_41774_(1);
      return true;
    }
    return false;
  }

  private static boolean needsHealing(Player player) {
    // Compares current health to the maximum, so a player at full health fails this check and
    // hears the error sound.
    return player.m_21223_() < player.m_21233_();
  }

  private static float healPlayerOneUse(Player player, float amount) {
    float before = player.m_21223_();
    // A player at 0 or less health is not healed, and the 0 return leaves the charge unspent.
    if (before <= 0.0F)
      return 0.0F;
    // Clamps to the maximum, so at 12 of 20 health the result is 20 and healed is 8, meaning
    // partial heals still cost a full charge.
    float after = Mth.m_14036_(before + amount, 0.0F, player.m_21233_());
    float healed = after - before;
    if (healed > 0.0F) {
      player.m_21153_(after);
    }
    return healed;
  }

  private static void emitHealingParticles(LevelAccessor world, BlockPos pos, BlockState state) {
    // Nozzle position in block-local 1/16 coordinates (x=0..16, y=0..16, z=0..16).
    double localX = 8.0;
    double localY = 2.0;
    double localZ = 10.3995;

    // Same nozzle offset as the armor station: 0 in x, 0.125 up, and about 0.15 along z before
    // rotation.
    double offX = (localX / 16.0) - 0.5;
    double offY = (localY / 16.0);
    double offZ = (localZ / 16.0) - 0.5;

    Direction facing = state.m_61143_(HealingStationBlock.FACING);

    double rotX, rotZ;
    // Maps the south-facing offset onto the block's FACING, swapping and negating x and z for the
    // other three horizontal directions.
    switch (facing) {
      case SOUTH -> { rotX = offX; rotZ = offZ; }
      case WEST  -> { rotX = -offZ; rotZ = offX; }
      case NORTH -> { rotX = -offX; rotZ = -offZ; }
      case EAST  -> { rotX = offZ; rotZ = -offX; }
      default -> { rotX = offX; rotZ = offZ; }
    }

    double baseX = pos.m_123341_() + 0.5 + rotX;
    double baseY = pos.m_123342_() + offY;
    double baseZ = pos.m_123343_() + 0.5 + rotZ;

    double vx = facing.m_122429_() * 0.07;
    double vz = facing.m_122431_() * 0.07;

    // Eight healing particle variants, one picked at random for each emitted particle.
    ParticleOptions[] types = {
        CreateCogsInvadersModParticleTypes.HEALING_0.get(),
        CreateCogsInvadersModParticleTypes.HEALING_1.get(),
        CreateCogsInvadersModParticleTypes.HEALING_2.get(),
        CreateCogsInvadersModParticleTypes.HEALING_3.get(),
        CreateCogsInvadersModParticleTypes.HEALING_4.get(),
        CreateCogsInvadersModParticleTypes.HEALING_5.get(),
        CreateCogsInvadersModParticleTypes.HEALING_6.get(),
        CreateCogsInvadersModParticleTypes.HEALING_7.get()
    };

    for (int i = 0; i < 8; i++) {
      double jx = (world.m_213780_().m_188500_() - 0.5) * 0.04;
      double jy = world.m_213780_().m_188500_() * 0.03;
      double jz = (world.m_213780_().m_188500_() - 0.5) * 0.04;

      // The random index is drawn with types.length as the bound, so it stays valid if variants
      // are added or removed.
      ParticleOptions particle = types[world.m_213780_().m_188503_(types.length)];
      world.m_7106_(particle, baseX, baseY, baseZ, vx + jx, 0.02 + jy, vz + jz);
    }
  }

  private static void playSound(LevelAccessor world, BlockPos pos, String soundId) {
    // Returns without sound if the accessor is not a Level, the id is unregistered, or
    // level.m_5776_() is true.
    if (!(world instanceof Level level)) return;
    SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(soundId));
    if (sound == null) return;
    if (!level.m_5776_())
      level.m_5594_(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
  }
}
