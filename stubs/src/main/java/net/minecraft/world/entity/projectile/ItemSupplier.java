// Stand-in for net.minecraft.world.entity.projectile.ItemSupplier (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    ItemStack getItem();
}
