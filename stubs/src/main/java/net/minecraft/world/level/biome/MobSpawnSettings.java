// Stand-in for net.minecraft.world.level.biome.MobSpawnSettings (no registry here serves it); only what this project calls.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/** Weighted spawn entries per mob category. */
public class MobSpawnSettings {
    public static final MobSpawnSettings EMPTY = new Builder().build();

    private final Map<MobCategory, List<SpawnerData>> spawners;

    MobSpawnSettings(Map<MobCategory, List<SpawnerData>> spawners) {
        Map<MobCategory, List<SpawnerData>> m = new EnumMap<>(MobCategory.class);
        spawners.forEach((k, v) -> m.put(k, List.copyOf(v)));
        this.spawners = m;
    }

    /**
     * Gives a plain List, where the real class gives a WeightedRandomList; a category never added
     * yields an empty list.
     */
    public List<SpawnerData> getMobs(MobCategory category) { return spawners.getOrDefault(category, List.of()); }

    public static class SpawnerData {
        public final EntityType<?> type;
        public final int minCount;
        public final int maxCount;
        private final int weight;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.type = type;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }

        /**
         * Returns a plain int, whereas the real SpawnerData gives a Weight object.
         */
        public int getWeight() { return weight; }

        @Override public String toString() { return EntityType.getKey(type) + "*(" + minCount + "-" + maxCount + "):" + weight; }
    }

    public static class Builder {
        protected final Map<MobCategory, List<SpawnerData>> spawners = new EnumMap<>(MobCategory.class);

        public Builder addSpawn(MobCategory category, SpawnerData data) {
            spawners.computeIfAbsent(category, c -> new ArrayList<>()).add(data);
            return this;
        }

        public MobSpawnSettings build() { return new MobSpawnSettings(spawners); }
    }
}
