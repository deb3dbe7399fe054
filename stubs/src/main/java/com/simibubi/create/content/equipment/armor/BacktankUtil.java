// Stand-in for com.simibubi.create.content.equipment.armor.BacktankUtil (no registry here serves it); only what this project calls.
package com.simibubi.create.content.equipment.armor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.simibubi.create.AllDataComponents;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/** Backtank air: worn items holding a BACKTANK_AIR amount can pay for tool durability. */
public class BacktankUtil {
    /** The entity whose backtanks the durability bar reads (the client player in the real game). */
    @Nullable
    public static LivingEntity barViewer;

    private static final EquipmentSlot[] WORN = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    public static int maxAirWithoutEnchants() {
        // Fixed at 900 here, unlike Create, which reads this base amount from its server config.
        return 900;
    }

    public static int maxAir(ItemStack backtank) {
        // Ignores the stack, so enchantments add no capacity here, unlike Create, which raises the
        // maximum for each enchantment level.
        return maxAirWithoutEnchants();
    }

    public static int getAir(ItemStack backtank) {
        return Math.min(backtank.getOrDefault(AllDataComponents.BACKTANK_AIR, 0), maxAir(backtank));
    }

    public static boolean hasAirRemaining(ItemStack backtank) {
        return getAir(backtank) > 0;
    }

    /** Worn stacks with air left, fullest first. */
    public static List<ItemStack> getAllWithAir(LivingEntity entity) {
        List<ItemStack> all = new ArrayList<>();
        for (EquipmentSlot slot : WORN) {
            ItemStack stack = entity.getItemBySlot(slot);
            if (!stack.isEmpty() && stack.has(AllDataComponents.BACKTANK_AIR) && hasAirRemaining(stack)) all.add(stack);
        }
        all.sort(Comparator.comparingInt(BacktankUtil::getAir).reversed());
        return all;
    }

    public static void consumeAir(LivingEntity entity, ItemStack backtank, float i) {
        int air = getAir(backtank);
        // Only lowers the stored amount; Create also sends a server player low-air warnings at
        // this point, which this stub never does.
        int newAir = Math.max(air - (int) Math.ceil(i), 0);
        backtank.set(AllDataComponents.BACKTANK_AIR, newAir);
    }

    /** True when a worn backtank pays 1/usesPerTank of a full tank for this use (always true in creative). */
    public static boolean canAbsorbDamage(LivingEntity entity, int usesPerTank) {
        if (usesPerTank == 0) return true;
        if (entity instanceof Player player && player.getAbilities().instabuild) return true;
        List<ItemStack> backtanks = getAllWithAir(entity);
        if (backtanks.isEmpty()) return false;
        float cost = (float) maxAirWithoutEnchants() / usesPerTank;
        consumeAir(entity, backtanks.get(0), cost);
        return true;
    }

    public static boolean isBarVisible(ItemStack stack, int usesPerTank) {
        if (usesPerTank == 0) return false;
        if (barViewer == null) return stack.isDamaged();
        if (getAllWithAir(barViewer).isEmpty()) return stack.isDamaged();
        return true;
    }

    public static int getBarWidth(ItemStack stack, int usesPerTank) {
        if (usesPerTank == 0) return 13;
        List<ItemStack> backtanks = barViewer == null ? List.of() : getAllWithAir(barViewer);
        if (backtanks.isEmpty())
            return Math.round(13.0F - (float) stack.getDamageValue() / stack.getMaxDamage() * 13.0F);
        int sumAir = 0, sumMax = 0;
        for (ItemStack b : backtanks) {
            sumAir += getAir(b);
            sumMax += maxAir(b);
        }
        return Math.round(13.0F * Mth.clamp((float) sumAir / sumMax, 0.0F, 1.0F));
    }

    public static int getBarColor(ItemStack stack, int usesPerTank) {
        if (usesPerTank == 0) return 0;
        List<ItemStack> backtanks = barViewer == null ? List.of() : getAllWithAir(barViewer);
        if (backtanks.isEmpty())
            return java.awt.Color.HSBtoRGB(Math.max(0.0F, 1.0F - (float) stack.getDamageValue() / stack.getMaxDamage()) / 3.0F, 1.0F, 1.0F) & 0xFFFFFF;
        return 0xEFEFEF;
    }
}
