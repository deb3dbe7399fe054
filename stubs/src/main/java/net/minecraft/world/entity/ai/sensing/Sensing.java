// Stand-in for net.minecraft.world.entity.ai.sensing.Sensing (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.sensing;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Line-of-sight answers cached for one tick (cleared by tick()). */
public class Sensing {
    private final Mob mob;
    private final Set<Entity> seen = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<Entity> unseen = Collections.newSetFromMap(new IdentityHashMap<>());

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    public void tick() {
        seen.clear();
        unseen.clear();
    }

    public boolean hasLineOfSight(Entity entity) {
        if (entity == null) return false;
        if (seen.contains(entity)) return true;
        if (unseen.contains(entity)) return false;
        boolean visible = mob.hasLineOfSight(entity);
        (visible ? seen : unseen).add(entity);
        return visible;
    }
}
