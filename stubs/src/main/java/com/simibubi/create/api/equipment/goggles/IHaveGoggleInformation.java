// Stand-in for com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation (no registry here serves it); only what this project calls.
package com.simibubi.create.api.equipment.goggles;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;

/** Lines a block entity shows when looked at through engineer's goggles. */
public interface IHaveGoggleInformation {
    default boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        return false;
    }

    /** Adds a "Fluid Container" header and one name/amount pair per filled tank (or the capacity when all are empty). */
    default boolean containedFluidTooltip(List<Component> tooltip, boolean isPlayerSneaking, @Nullable IFluidHandler handler) {
        if (handler == null || handler.getTanks() == 0) return false;
        tooltip.add(Component.literal("    Fluid Container"));
        boolean isEmpty = true;
        for (int i = 0; i < handler.getTanks(); i++) {
            FluidStack stack = handler.getFluidInTank(i);
            if (stack.isEmpty()) continue;
            isEmpty = false;
            tooltip.add(Component.literal("    ").append(stack.getHoverName()).withStyle(ChatFormatting.GRAY));
            tooltip.add(Component.literal("    " + stack.getAmount() + "mB").withStyle(ChatFormatting.GOLD)
                    .append(Component.literal(" / " + handler.getTankCapacity(i) + "mB").withStyle(ChatFormatting.DARK_GRAY)));
        }
        if (handler.getTanks() > 1) {
            if (isEmpty) tooltip.remove(tooltip.size() - 1);
            return true;
        }
        if (!isEmpty) return true;
        tooltip.add(Component.literal("    Capacity: ").withStyle(ChatFormatting.GRAY)
                .append(Component.literal(handler.getTankCapacity(0) + "mB").withStyle(ChatFormatting.GOLD)));
        return true;
    }
}
