// Stand-in for net.neoforged.neoforge.common.ModConfigSpec (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;

/** A config's values by dotted path. No file is read: loading gives every value its default. */
public class ModConfigSpec implements IConfigSpec {
    private final Map<String, ConfigValue<?>> values;
    private final Map<String, String> comments;
    private boolean loaded;

    private ModConfigSpec(Map<String, ConfigValue<?>> values, Map<String, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    /**
     * This returns a flat map keyed by dotted path, whereas NeoForge's getValues returns an
     * UnmodifiableConfig tree.
     */
    public Map<String, ConfigValue<?>> getValues() { return Collections.unmodifiableMap(values); }
    @Override public boolean isLoaded() { return loaded; }

    @Override public void loadDefaults() {
        for (ConfigValue<?> v : values.values()) v.reset();
        loaded = true;
    }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final Map<String, String> comments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private String pendingComment;
        private ModConfigSpec built;

        public Builder comment(String comment) {
            pendingComment = pendingComment == null ? comment : pendingComment + "\n" + comment;
            return this;
        }

        public Builder push(String path) { return push(Arrays.asList(path.split("\\."))); }

        public Builder push(List<String> path) {
            String full = String.join(".", concat(path));
            if (pendingComment != null) comments.put(full, pendingComment);
            pendingComment = null;
            currentPath.addAll(path);
            return this;
        }

        public Builder pop() { return pop(1); }

        public Builder pop(int count) {
            if (count > currentPath.size()) throw new IllegalArgumentException("Attempted to pop " + count + " elements when only " + currentPath.size() + " exist");
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private List<String> concat(List<String> tail) {
            List<String> p = new ArrayList<>(currentPath);
            p.addAll(tail);
            return p;
        }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            String full = String.join(".", value.path);
            if (values.containsKey(full)) throw new IllegalArgumentException("Config value " + full + " defined twice");
            values.put(full, value);
            if (pendingComment != null) comments.put(full, pendingComment);
            pendingComment = null;
            return value;
        }

        private List<String> pathOf(String name) { return concat(Arrays.asList(name.split("\\."))); }

        public BooleanValue define(String name, boolean defaultValue) { return add(name, new BooleanValue(this, pathOf(name), () -> defaultValue)); }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(name, new IntValue(this, pathOf(name), () -> defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(name, new DoubleValue(this, pathOf(name), () -> defaultValue, min, max));
        }

        public ModConfigSpec build() {
            if (!currentPath.isEmpty()) throw new IllegalStateException("Missing pop() calls: " + currentPath);
            built = new ModConfigSpec(new LinkedHashMap<>(values), new LinkedHashMap<>(comments));
            for (ConfigValue<?> v : values.values()) v.spec = built;
            return built;
        }
    }

    /** A value: answers get() once its spec is loaded (until then, like NeoForge, it throws). */
    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        private final Supplier<T> defaultSupplier;
        ModConfigSpec spec;
        private T value;

        /**
         * This stub ignores the builder argument, whereas NeoForge's ConfigValue keeps it.
         */
        ConfigValue(Builder parent, List<String> path, Supplier<T> defaultSupplier) {
            this.path = List.copyOf(path);
            this.defaultSupplier = defaultSupplier;
        }

        @Override public T get() {
            if (spec == null) throw new IllegalStateException("Cannot get config value before spec is built");
            if (!spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }

        public T getDefault() { return defaultSupplier.get(); }

        public void set(T newValue) {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Cannot set config value before config is loaded.");
            value = newValue;
        }

        void reset() { value = correct(getDefault()); }

        T correct(T v) { return v; }

        @Override public String toString() { return String.join(".", path) + "=" + value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        BooleanValue(Builder parent, List<String> path, Supplier<Boolean> def) { super(parent, path, def); }

        @Override public boolean getAsBoolean() { return get(); }

    }

    public static class IntValue extends ConfigValue<Integer> implements IntSupplier {
        private final int min;
        private final int max;

        IntValue(Builder parent, List<String> path, Supplier<Integer> def, int min, int max) {
            super(parent, path, def);
            this.min = min;
            this.max = max;
        }

        @Override public int getAsInt() { return get(); }
        @Override Integer correct(Integer v) { return Math.max(min, Math.min(max, v)); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(Builder parent, List<String> path, Supplier<Double> def, double min, double max) {
            super(parent, path, def);
            this.min = min;
            this.max = max;
        }

        @Override Double correct(Double v) { return Math.max(min, Math.min(max, v)); }
    }
}
