// Stand-in for net.neoforged.neoforge.event.entity.living.MobDespawnEvent (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ServerLevelAccessor;

/** Fired from Mob.checkDespawn; DENY keeps the mob, ALLOW removes it, DEFAULT leaves it to the vanilla rule. */
public class MobDespawnEvent extends MobSpawnEvent {
    private Result result = Result.DEFAULT;

    public MobDespawnEvent(Mob mob, ServerLevelAccessor level) { super(mob, level, mob.getX(), mob.getY(), mob.getZ()); }

    public Result getResult() { return result; }
    public void setResult(Result result) { this.result = result; }

    public enum Result { ALLOW, DEFAULT, DENY }
}
