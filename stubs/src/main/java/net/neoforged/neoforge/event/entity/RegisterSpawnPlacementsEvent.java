// Stand-in for net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Registers spawn placements; OR/AND combine a new predicate with an existing one, REPLACE overrides it. */
public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    @SuppressWarnings("unchecked")
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placementType, Heightmap.Types heightmap,
                                            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.Data old = SpawnPlacements.getData(type);
        SpawnPlacements.SpawnPredicate<T> combined = predicate;
        if (old != null && operation != Operation.REPLACE) {
            SpawnPlacements.SpawnPredicate<T> prev = (SpawnPlacements.SpawnPredicate<T>) old.predicate();
            combined = operation == Operation.OR
                    ? (t, l, s, p, r) -> prev.test(t, l, s, p, r) || predicate.test(t, l, s, p, r)
                    : (t, l, s, p, r) -> prev.test(t, l, s, p, r) && predicate.test(t, l, s, p, r);
            placementType = old.placement();
            heightmap = old.heightMap();
        }
        SpawnPlacements.register(type, placementType, heightmap, combined);
    }

    public enum Operation { OR, AND, REPLACE }
}
