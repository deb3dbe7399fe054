// Stand-in for net.minecraft.world.level.block.EntityBlock (no registry here serves it); only what this project calls.
package net.minecraft.world.level.block;

public interface EntityBlock {
}
