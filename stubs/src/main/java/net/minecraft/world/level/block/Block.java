// Stand-in for net.minecraft.world.level.block.Block (no registry here serves it); only what this project calls.
package net.minecraft.world.level.block;

public class Block {
}
