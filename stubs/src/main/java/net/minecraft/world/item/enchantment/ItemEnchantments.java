// Stand-in for net.minecraft.world.item.enchantment.ItemEnchantments (no registry here serves it); only what this project calls.
package net.minecraft.world.item.enchantment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

/** Enchantment levels on a stack, keyed by enchantment holder. */
public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of(), true);

    final Map<Holder<Enchantment>, Integer> enchantments;
    final boolean showInTooltip;

    ItemEnchantments(Map<Holder<Enchantment>, Integer> enchantments, boolean showInTooltip) {
        this.enchantments = Collections.unmodifiableMap(new LinkedHashMap<>(enchantments));
        this.showInTooltip = showInTooltip;
    }

    /**
     * Holders also match when they carry the same resource key, so getLevel, set and upgrade find
     * an enchantment through a different holder object. MC's map looks up the holder itself.
     */
    static boolean sameEnchantment(Holder<Enchantment> a, Holder<Enchantment> b) {
        if (a == b || a.equals(b)) return true;
        return a.unwrapKey().isPresent() && a.unwrapKey().equals(b.unwrapKey());
    }

    public int getLevel(Holder<Enchantment> enchantment) {
        for (Map.Entry<Holder<Enchantment>, Integer> e : enchantments.entrySet())
            if (sameEnchantment(e.getKey(), enchantment)) return e.getValue();
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemEnchantments other && other.enchantments.equals(enchantments) && other.showInTooltip == showInTooltip;
    }

    @Override
    public int hashCode() {
        return enchantments.hashCode() * 31 + (showInTooltip ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ItemEnchantments{" + enchantments + "}";
    }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();
        private final boolean showInTooltip;

        public Mutable(ItemEnchantments from) {
            enchantments.putAll(from.enchantments);
            showInTooltip = from.showInTooltip;
        }

        private Holder<Enchantment> find(Holder<Enchantment> enchantment) {
            for (Holder<Enchantment> h : enchantments.keySet())
                if (sameEnchantment(h, enchantment)) return h;
            return enchantment;
        }

        public void set(Holder<Enchantment> enchantment, int level) {
            Holder<Enchantment> key = find(enchantment);
            if (level <= 0) enchantments.remove(key);
            else enchantments.put(key, Math.min(level, Enchantment.MAX_LEVEL));
        }

        public void upgrade(Holder<Enchantment> enchantment, int level) {
            if (level > 0) set(enchantment, Math.max(getLevel(enchantment), level));
        }

        public int getLevel(Holder<Enchantment> enchantment) {
            Integer v = enchantments.get(find(enchantment));
            return v == null ? 0 : v;
        }

        public ItemEnchantments toImmutable() {
            return new ItemEnchantments(enchantments, showInTooltip);
        }
    }
}
