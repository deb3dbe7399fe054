// Stand-in for net.minecraft.world.level.GameRules (no registry here serves it); only what this project calls.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

/** Per-level rules, each starting at its vanilla default. */
public class GameRules {
    private static final Map<Key<?>, Object> DEFAULTS = new LinkedHashMap<>();
    public static final Key<BooleanValue> RULE_DOFIRETICK = bool("doFireTick", true);
    public static final Key<BooleanValue> RULE_MOBGRIEFING = bool("mobGriefing", true);
    public static final Key<BooleanValue> RULE_KEEPINVENTORY = bool("keepInventory", false);
    public static final Key<BooleanValue> RULE_DOMOBSPAWNING = bool("doMobSpawning", true);
    public static final Key<BooleanValue> RULE_DOMOBLOOT = bool("doMobLoot", true);
    public static final Key<BooleanValue> RULE_DOBLOCKDROPS = bool("doTileDrops", true);
    public static final Key<BooleanValue> RULE_DOENTITYDROPS = bool("doEntityDrops", true);
    public static final Key<BooleanValue> RULE_NATURAL_REGENERATION = bool("naturalRegeneration", true);
    public static final Key<BooleanValue> RULE_DAYLIGHT = bool("doDaylightCycle", true);
    public static final Key<BooleanValue> RULE_SHOWDEATHMESSAGES = bool("showDeathMessages", true);
    public static final Key<BooleanValue> RULE_FALL_DAMAGE = bool("fallDamage", true);
    public static final Key<BooleanValue> RULE_FIRE_DAMAGE = bool("fireDamage", true);
    public static final Key<BooleanValue> RULE_DROWNING_DAMAGE = bool("drowningDamage", true);
    public static final Key<BooleanValue> RULE_TNT_EXPLOSION_DROP_DECAY = bool("tntExplosionDropDecay", false);
    public static final Key<BooleanValue> RULE_MOB_EXPLOSION_DROP_DECAY = bool("mobExplosionDropDecay", true);
    public static final Key<BooleanValue> RULE_BLOCK_EXPLOSION_DROP_DECAY = bool("blockExplosionDropDecay", true);
    public static final Key<IntegerValue> RULE_RANDOMTICKING = integer("randomTickSpeed", 3);
    public static final Key<IntegerValue> RULE_MAX_ENTITY_CRAMMING = integer("maxEntityCramming", 24);

    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    public GameRules() {
        DEFAULTS.forEach((k, v) -> rules.put(k, v instanceof Boolean b ? new BooleanValue(b) : new IntegerValue((Integer) v)));
    }

    private static Key<BooleanValue> bool(String id, boolean def) { Key<BooleanValue> k = new Key<>(id); DEFAULTS.put(k, def); return k; }
    private static Key<IntegerValue> integer(String id, int def) { Key<IntegerValue> k = new Key<>(id); DEFAULTS.put(k, def); return k; }

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T getRule(Key<T> key) { return (T) rules.get(key); }
    public boolean getBoolean(Key<BooleanValue> key) { return getRule(key).get(); }
    public int getInt(Key<IntegerValue> key) { return getRule(key).get(); }

    public static final class Key<T extends Value<T>> {
        private final String id;
        Key(String id) { this.id = id; }
        public String getId() { return id; }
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
        public int get() { return value; }
        public void set(int value, @Nullable Object server) { this.value = value; }
        @Override public String toString() { return Integer.toString(value); }
    }
}
