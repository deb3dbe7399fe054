// Stand-in for net.minecraft.stats.Stat (no registry here serves it); only what this project calls.
package net.minecraft.stats;

public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    public Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    public String getName() {
        Object id = type.getRegistry().getKey(value);
        return type.getName() + ":" + (id != null ? id : value);
    }

    @Override public String toString() { return "Stat{" + getName() + "}"; }
}
