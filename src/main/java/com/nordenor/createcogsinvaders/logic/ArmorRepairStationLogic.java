/*
 * Handles a right-click on the armor repair station, whose charge count (0 to 4) is kept in the
 * block state's BLOCKSTATE property. onUse first tries to reload by taking a soul container from
 * the player's hands. Only if that fails does it spend a charge to fully repair the single most
 * damaged armor piece. Each path ends with a sound, and a successful repair also emits particles
 * at the nozzle. getCharges and setCharges are the only places the charge value is read and
 * written, and setCharges enforces the 0–4 range.
 */
package com.nordenor.createcogsinvaders.logic;

import net.nordenor.createcogsinvaders.block.ArmorRepairStationBlock;
import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class ArmorRepairStationLogic {
  private ArmorRepairStationLogic() {}

  /**
   * Reloading wins over repairing: a player holding a soul container at 2 charges goes to 3 even
   * while wearing damaged armor. A charge is spent only when repairOnePieceFull reports a positive
   * amount, and every path, including the error-sound path, returns SUCCESS.
   */
  public static InteractionResult onUse(Level world, BlockPos pos, BlockState state, Player player, InteractionHand hand) {
    final int MAX_CHARGES = 4;

    int charges = getCharges(state);
    // try reload
    if (charges < MAX_CHARGES && consumeIfHoldingSoulContainer(player)) {
      // Math.min is only a guard here, because with charges below 4, charges + 1 is at most 4.
      setCharges(world, pos, state, Math.min(MAX_CHARGES, charges + 1));
      playSound(world, pos, "create_cogs_invaders:station_reload");
      return InteractionResult.SUCCESS;
    }

    // try use
    if (charges > 0 && hasAnyDamagedArmor(player)) {
      int fixed = repairOnePieceFull(player);
      if (fixed > 0) {
        setCharges(world, pos, state, charges - 1);
        emitSoulNozzleParticles(world, pos, state);
        playSound(world, pos, "create_cogs_invaders:station_use");
        return InteractionResult.SUCCESS;
      }
    }

    playSound(world, pos, "create_cogs_invaders:station_error");
    return InteractionResult.SUCCESS;
  }

  public static int getCharges(BlockState state) {
    return state.m_61143_(ArmorRepairStationBlock.BLOCKSTATE);
  }

  /**
   * Values outside 0..4 are dropped and the block is left unchanged, so passing charges - 1 at 0
   * or charges + 1 at 4 does nothing.
   */
  public static void setCharges(LevelAccessor world, BlockPos pos, BlockState state, int value) {
    if (value < 0 || value > 4)
      return;
    world.m_7731_(pos, state.m_61124_(ArmorRepairStationBlock.BLOCKSTATE, value), 3);
  }

  private static boolean consumeIfHoldingSoulContainer(Player player) {
    // When this ability flag is set, the container is only checked for and the stack is left
    // untouched, so the reload costs nothing.
    if (player.m_150110_().f_35937_) {
      return player.m_21205_().m_150930_(CreateCogsInvadersModItems.SOUL_CONTAINER.get())
          || player.m_21206_().m_150930_(CreateCogsInvadersModItems.SOUL_CONTAINER.get());
    }
    ItemStack main = player.m_21205_();
    ItemStack off = player.m_21206_();
    // The main hand is checked first, so if both hands hold a container only the main-hand stack
    // is reduced, by one.
    if (main.m_150930_(CreateCogsInvadersModItems.SOUL_CONTAINER.get())) {
      main.m_41774_(1);
      return true;
    }
    if (off.m_150930_(CreateCogsInvadersModItems.SOUL_CONTAINER.get())) {
      off.m_41774_(1);
      return true;
    }
    return false;
  }

  /**
   * Acts as a quick gate for onUse over the same four armor slots that pickMostDamagedPiece scans.
   */
  private static boolean hasAnyDamagedArmor(LivingEntity entity) {
    return entity.m_6844_(EquipmentSlot.HEAD).m_41768_()
        || entity.m_6844_(EquipmentSlot.CHEST).m_41768_()
        || entity.m_6844_(EquipmentSlot.LEGS).m_41768_()
        || entity.m_6844_(EquipmentSlot.FEET).m_41768_();
  }

  /**
   * Chooses the most damaged equipped armor piece (by slot) and repairs it fully.
   * @return repaired amount (durability) or 0 if no repair made
   */
  private static int repairOnePieceFull(LivingEntity entity) {
    // A null slot or zero damage both return 0, which onUse treats as no repair, so the charge is
    // kept.
    EquipmentSlot target = pickMostDamagedPiece(entity);
    if (target == null) return 0;

    ItemStack stack = entity.m_6844_(target);
    int dmg = stack.m_41773_();
    if (dmg <= 0) return 0;

    // Setting damage to 0 restores the whole piece in one use, and the return value is the damage
    // removed, for example 37 if the piece had 37 damage.
    stack.m_41721_(0);
    return dmg;
  }

  private static EquipmentSlot pickMostDamagedPiece(LivingEntity entity) {
    EquipmentSlot best = null;
    int maxDamage = 0;

    // Slots are scanned HEAD, CHEST, LEGS, FEET, and only strictly greater damage replaces the
    // pick, so with HEAD and LEGS both at 10, HEAD wins. Because maxDamage starts at 0, undamaged
    // pieces are never picked and null is returned when none is damaged.
    for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
      ItemStack stack = entity.m_6844_(slot);
      if (stack.m_41619_() || !stack.m_41763_()) continue;
      int damage = stack.m_41773_();
      if (damage > maxDamage) {
        maxDamage = damage;
        best = slot;
      }
    }
    return best;
  }

  private static void emitSoulNozzleParticles(LevelAccessor world, BlockPos pos, BlockState state) {
    double localX = 8.0;
    double localY = 2.0;
    double localZ = 10.3995;

    // Converts the nozzle position from 1/16 block units to an offset from the block centre: x 8
    // gives 0, y 2 gives 0.125 above the block bottom, and z 10.3995 gives about 0.15.
    double offX = (localX / 16.0) - 0.5;
    double offY = (localY / 16.0);
    double offZ = (localZ / 16.0) - 0.5;

    Direction facing = state.m_61143_(ArmorRepairStationBlock.FACING);

    double rotX, rotZ;
    // Rotates the south-facing offset about the vertical axis: WEST puts the nozzle at x -0.15,
    // NORTH at z -0.15, and EAST at x +0.15, while any other direction keeps the SOUTH offset.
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

    // Particles drift outward along the facing's X and Z components scaled by 0.07.
    double vx = facing.m_122429_() * 0.07;
    double vz = facing.m_122431_() * 0.07;

    for (int i = 0; i < 8; i++) {
      // Each of the eight particles gets fresh jitter: horizontal values are centred by
      // subtracting 0.5 and scaled by 0.04, and vertical jitter only adds to the 0.02 upward base
      // speed.
      double jx = (world.m_213780_().m_188500_() - 0.5) * 0.04;
      double jy = world.m_213780_().m_188500_() * 0.03;
      double jz = (world.m_213780_().m_188500_() - 0.5) * 0.04;

      world.m_7106_(ParticleTypes.f_123745_, baseX, baseY, baseZ, vx + jx, 0.02 + jy, vz + jz);
    }
  }

  private static void playSound(LevelAccessor world, BlockPos pos, String soundId) {
    // Nothing plays unless the accessor is a full Level, the id resolves in the Forge sound
    // registry (an unregistered id is skipped silently), and level.m_5776_() returns false.
    if (!(world instanceof Level level)) return;
    SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(soundId));
    if (sound == null) return;
    if (!level.m_5776_())
      level.m_5594_(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
  }
}
