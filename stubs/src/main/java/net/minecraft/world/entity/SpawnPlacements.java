// Stand-in for net.minecraft.world.entity.SpawnPlacements (no registry here serves it); only what this project calls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

/** Per entity type: where it may spawn (placement type, heightmap) and the rule that decides (predicate). */
public class SpawnPlacements {
    /**
     * Starts empty: vanilla's own mob rules are not pre-registered in this stub.
     */
    private static final Map<EntityType<?>, Data> DATA_BY_TYPE = new HashMap<>();

    public record Data(Heightmap.Types heightMap, SpawnPlacementType placement, SpawnPredicate<?> predicate) {
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }

    public static synchronized <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        // A repeat registration replaces the old entry here; vanilla throws IllegalStateException
        // on a duplicate type.
        DATA_BY_TYPE.put(type, new Data(heightmap, placement, predicate));
    }

    public static synchronized boolean hasPlacement(EntityType<?> type) { return DATA_BY_TYPE.containsKey(type); }

    public static synchronized Data getData(EntityType<?> type) { return DATA_BY_TYPE.get(type); }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        Data d = getData(type);
        return d == null || ((SpawnPredicate<T>) d.predicate()).test(type, level, spawnType, pos, random);
    }
}
