// Stand-in for net.minecraft.world.item.TooltipFlag (no registry here serves it); only what this project calls.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new Default(false, false);

    record Default(boolean advanced, boolean creative) implements TooltipFlag {
    }
}
