// Stand-in for net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.event.entity.living;

import javax.annotation.Nullable;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.bus.api.ICancellableEvent;

/** Fired before a naturally spawned mob's finalizeSpawn; setSpawnCancelled keeps the mob from spawning. */
public class FinalizeSpawnEvent extends MobSpawnEvent implements ICancellableEvent {
    private DifficultyInstance difficulty;
    /**
     * This stub stores the spawn type but never exposes it, unlike NeoForge's event, which returns
     * it from getSpawnType.
     */
    private final MobSpawnType spawnType;
    @Nullable private SpawnGroupData spawnData;
    private boolean spawnCancelled;

    public FinalizeSpawnEvent(Mob mob, ServerLevelAccessor level, double x, double y, double z, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData) {
        super(mob, level, x, y, z);
        this.difficulty = difficulty; this.spawnType = spawnType; this.spawnData = spawnData;
    }

    public DifficultyInstance getDifficulty() { return difficulty; }
    @Nullable public SpawnGroupData getSpawnData() { return spawnData; }
    public void setSpawnCancelled(boolean cancel) { spawnCancelled = cancel; }
    public boolean isSpawnCancelled() { return spawnCancelled; }
}
