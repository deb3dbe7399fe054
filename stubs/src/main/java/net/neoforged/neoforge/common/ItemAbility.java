// Stand-in for net.neoforged.neoforge.common.ItemAbility (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A named action an item can perform; one interned instance per name. */
public final class ItemAbility {
    private static final Map<String, ItemAbility> ABILITIES = new ConcurrentHashMap<>();

    private final String name;

    private ItemAbility(String name) {
        this.name = name;
    }

    public static ItemAbility get(String name) {
        return ABILITIES.computeIfAbsent(name, ItemAbility::new);
    }

    @Override
    public String toString() {
        return "ItemAbility[" + name + "]";
    }
}
