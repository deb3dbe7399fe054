// Stand-in for net.minecraft.world.entity.player.Inventory (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** 36 main slots (0-8 hotbar), 4 armour slots, 1 offhand slot, selected hotbar slot. */
public class Inventory implements net.minecraft.world.Container {
    public static final int INVENTORY_SIZE = 36;
    public final List<ItemStack> items = filled(INVENTORY_SIZE);
    public final List<ItemStack> armor = filled(4);
    public final List<ItemStack> offhand = filled(1);
    public int selected;
    public final Player player;
    private int timesChanged;

    public Inventory(Player player) { this.player = player; }

    private static List<ItemStack> filled(int n) { List<ItemStack> l = new ArrayList<>(n); for (int i = 0; i < n; i++) l.add(ItemStack.EMPTY); return l; }

    public ItemStack getSelected() { return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.EMPTY; }
    public int getContainerSize() { return items.size() + armor.size() + offhand.size(); }

    private List<ItemStack> listFor(int[] slot) {
        for (List<ItemStack> l : List.of(items, armor, offhand)) { if (slot[0] < l.size()) return l; slot[0] -= l.size(); }
        return null;
    }

    public ItemStack getItem(int slot) { int[] s = {slot}; List<ItemStack> l = listFor(s); return l == null ? ItemStack.EMPTY : l.get(s[0]); }
    public void setItem(int slot, ItemStack stack) { int[] s = {slot}; List<ItemStack> l = listFor(s); if (l != null) l.set(s[0], stack); setChanged(); }

    public void setChanged() { timesChanged++; }
    /** Each non-empty stack's inventoryTick, with its index inside its own list (as vanilla's Player.aiStep does). */
    public void tick() {
        for (List<ItemStack> l : List.of(items, armor, offhand))
            for (int i = 0; i < l.size(); i++) if (!l.get(i).isEmpty()) l.get(i).inventoryTick(player.level(), player, i, selected == i);
    }
}
