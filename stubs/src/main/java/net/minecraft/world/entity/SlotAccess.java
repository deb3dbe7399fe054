// Stand-in for net.minecraft.world.entity.SlotAccess (no registry here serves it); only what this project calls.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    SlotAccess NULL = new SlotAccess() {
        public ItemStack get() { return ItemStack.EMPTY; }
        public boolean set(ItemStack stack) { return false; }
    };

    ItemStack get();
    boolean set(ItemStack stack);

    static SlotAccess of(java.util.function.Supplier<ItemStack> getter, java.util.function.Consumer<ItemStack> setter) {
        return new SlotAccess() {
            public ItemStack get() { return getter.get(); }
            public boolean set(ItemStack stack) { setter.accept(stack); return true; }
        };
    }
}
