// Stand-in for net.minecraft.world.level.block.state.BlockState (no registry here serves it); only what this project calls.
package net.minecraft.world.level.block.state;

public class BlockState {
}
