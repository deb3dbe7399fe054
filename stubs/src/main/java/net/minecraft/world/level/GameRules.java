// Stand-in for net.minecraft.world.level.GameRules (no registry here serves it); only what this project calls.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

/** Per-level rules, each starting at its vanilla default. */
public class GameRules {
    private static final Map<Key<?>, Object> DEFAULTS = new LinkedHashMap<>();
    public static final Key<BooleanValue> RULE_MOBGRIEFING = bool("mobGriefing", true);
    public static final Key<BooleanValue> RULE_DOBLOCKDROPS = bool("doTileDrops", true);
    public static final Key<BooleanValue> RULE_DAYLIGHT = bool("doDaylightCycle", true);
    public static final Key<BooleanValue> RULE_TNT_EXPLOSION_DROP_DECAY = bool("tntExplosionDropDecay", false);
    public static final Key<BooleanValue> RULE_MOB_EXPLOSION_DROP_DECAY = bool("mobExplosionDropDecay", true);
    public static final Key<BooleanValue> RULE_BLOCK_EXPLOSION_DROP_DECAY = bool("blockExplosionDropDecay", true);

    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    public GameRules() {
        DEFAULTS.forEach((k, v) -> rules.put(k, v instanceof Boolean b ? new BooleanValue(b) : new IntegerValue((Integer) v)));
    }

    private static Key<BooleanValue> bool(String id, boolean def) { Key<BooleanValue> k = new Key<>(id); DEFAULTS.put(k, def); return k; }

    /**
     * Only the six rules declared above exist, so any other key gives null and getBoolean on it
     * throws, while MC registers every vanilla rule.
     */
    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T getRule(Key<T> key) { return (T) rules.get(key); }
    public boolean getBoolean(Key<BooleanValue> key) { return getRule(key).get(); }

    public static final class Key<T extends Value<T>> {
        private final String id;
        Key(String id) { this.id = id; }
        @Override public String toString() { return id; }
    }

    public abstract static class Value<T extends Value<T>> {
        @Override public abstract String toString();
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;
        public BooleanValue(boolean value) { this.value = value; }
        public boolean get() { return value; }
        /** The server argument (MinecraftServer in MC) is unused here; pass null. */
        public void set(boolean value, @Nullable Object server) { this.value = value; }
        @Override public String toString() { return Boolean.toString(value); }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;
        public IntegerValue(int value) { this.value = value; }
        @Override public String toString() { return Integer.toString(value); }
    }
}
