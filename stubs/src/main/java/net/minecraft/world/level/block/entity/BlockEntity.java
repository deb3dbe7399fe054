// Stand-in for net.minecraft.world.level.block.entity.BlockEntity (no registry here serves it); only what this project calls.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
