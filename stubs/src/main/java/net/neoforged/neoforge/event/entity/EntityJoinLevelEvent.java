// Stand-in for net.neoforged.neoforge.event.entity.EntityJoinLevelEvent (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;

/** Fired when an entity is added to a level; cancelling keeps it out. */
public class EntityJoinLevelEvent extends EntityEvent implements ICancellableEvent {
    private final Level level;
    private final boolean loadedFromDisk;

    public EntityJoinLevelEvent(Entity entity, Level level) { this(entity, level, false); }
    public EntityJoinLevelEvent(Entity entity, Level level, boolean loadedFromDisk) { super(entity); this.level = level; this.loadedFromDisk = loadedFromDisk; }
}
