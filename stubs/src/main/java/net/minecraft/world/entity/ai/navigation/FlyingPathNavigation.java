// Stand-in for net.minecraft.world.entity.ai.navigation.FlyingPathNavigation (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** Straight navigation through the air: the move control is steered in three dimensions. */
public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }
}
