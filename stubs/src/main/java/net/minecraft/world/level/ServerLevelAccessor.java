// Stand-in for net.minecraft.world.level.ServerLevelAccessor (no registry here serves it); only what this project calls.
package net.minecraft.world.level;

public interface ServerLevelAccessor {
}
