// Stand-in for net.minecraft.world.level.block.state.StateHolder (no registry here serves it); only what this project calls.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.world.level.block.state.properties.Property;

/** One combination of property values of an owner (block or fluid); setValue returns the sibling state. */
public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;
    Map<Map<Property<?>, Comparable<?>>, S> table = Map.of();

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.getValueClass().cast(v);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
        Comparable<?> cur = values.get(property);
        if (cur == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (cur.equals(value)) return (S) this;
        if (!property.getPossibleValues().contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner + ", it is not an allowed value");
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(property, value);
        // The sibling comes from table, which starts empty; until something fills it, any real
        // change yields null here, whereas the real class always returns the neighbouring state.
        return table.get(m);
    }

    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }
    public Map<Property<?>, Comparable<?>> getValues() { return values; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(owner));
        if (!values.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                Property p = e.getKey();
                sb.append(p.getName()).append('=').append(p.getName(e.getValue()));
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
