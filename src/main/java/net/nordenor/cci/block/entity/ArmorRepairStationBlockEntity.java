package net.nordenor.cci.block.entity;

import net.nordenor.cci.registry.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ArmorRepairStationBlockEntity extends AbstractFluidStationBlockEntity {
    /**
     * Only the four worn armour slots are looked at, in this order.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    public ArmorRepairStationBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ARMOR_REPAIR_STATION_BE.get(), pos, state);
    }

    @Override
    protected boolean canApplyTo(Player player) {
        // A player with no damaged armour is refused, so tryUse stops before draining any fluid.
        return pickMostDamagedPiece(player) != null;
    }

    @Override
    protected boolean applyEffect(Player player) {
        // Repairs one piece fully: the most damaged one, not all of them.
        EquipmentSlot target = pickMostDamagedPiece(player);
        if (target == null) {
            return false;
        }

        player.getItemBySlot(target).setDamageValue(0);
        return true;
    }

    /**
     * The strict > means that on equal damage the earlier slot in HEAD, CHEST, LEGS, FEET order
     * wins. Undamaged, empty or undamageable pieces are never chosen, and null is returned when
     * none is left.
     */
    private static EquipmentSlot pickMostDamagedPiece(Player player) {
        EquipmentSlot best = null;
        int maxDamage = 0;

        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = player.getItemBySlot(slot);
            if (stack.isEmpty() || !stack.isDamageableItem()) continue;
            int damage = stack.getDamageValue();
            if (damage > maxDamage) {
                maxDamage = damage;
                best = slot;
            }
        }
        return best;
    }
}
