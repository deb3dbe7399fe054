// Stand-in for net.minecraft.world.level.BlockGetter (no registry here serves it); only what this project calls.
package net.minecraft.world.level;

public interface BlockGetter {
}
