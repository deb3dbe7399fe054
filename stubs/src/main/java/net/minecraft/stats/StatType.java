// Stand-in for net.minecraft.stats.StatType (no registry here serves it); only what this project calls.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.core.Registry;

public class StatType<T> {
    private final Registry<T> registry;
    private final String name;
    private final Map<T, Stat<T>> stats = new IdentityHashMap<>();

    public StatType(Registry<T> registry, String name) {
        this.registry = registry;
        this.name = name;
    }

    public Registry<T> getRegistry() { return registry; }
    public String getName() { return name; }

    public synchronized Stat<T> get(T value) { return stats.computeIfAbsent(value, v -> new Stat<>(this, v)); }
}
