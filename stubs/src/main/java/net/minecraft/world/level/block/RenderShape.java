// Stand-in for net.minecraft.world.level.block.RenderShape (no registry here serves it); only what this project calls.
package net.minecraft.world.level.block;

public enum RenderShape { INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL }
