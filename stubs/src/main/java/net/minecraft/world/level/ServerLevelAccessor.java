// Stand-in for net.minecraft.world.level.ServerLevelAccessor (no registry here serves it); only what this project calls.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel getLevel();
}
