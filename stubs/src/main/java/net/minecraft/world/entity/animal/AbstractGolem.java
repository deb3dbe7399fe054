// Stand-in for net.minecraft.world.entity.animal.AbstractGolem (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class AbstractGolem extends PathfinderMob {
    protected AbstractGolem(EntityType<? extends AbstractGolem> type, Level level) { super(type, level); }

    @Override public boolean removeWhenFarAway(double distanceSqr) { return false; }
}
