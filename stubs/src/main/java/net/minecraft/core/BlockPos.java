// Stand-in for net.minecraft.core.BlockPos (no registry here serves it); only what this project calls.
package net.minecraft.core;

public class BlockPos {
}
