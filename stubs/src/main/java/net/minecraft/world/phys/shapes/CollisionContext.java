// Stand-in for net.minecraft.world.phys.shapes.CollisionContext (no registry here serves it); only what this project calls.
package net.minecraft.world.phys.shapes;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    static CollisionContext empty() { return new EntityCollisionContext(null); }
    static CollisionContext of(Entity entity) { return new EntityCollisionContext(entity); }

    /** Plain holder of the entity the shape is asked for. */
    record EntityCollisionContext(@Nullable Entity entity) implements CollisionContext {
    }
}
