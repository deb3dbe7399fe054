// Stand-in for net.minecraft.world.entity.ai.goal.OpenDoorGoal (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Vanilla finds doors on the mob's path nodes; straight navigation has no door nodes, so this goal never starts. */
public class OpenDoorGoal extends Goal {
    protected final Mob mob;
    private final boolean closeDoor;

    public OpenDoorGoal(Mob mob, boolean closeDoor) {
        this.mob = mob;
        this.closeDoor = closeDoor;
    }

    @Override
    public boolean canUse() {
        return false;
    }
}
