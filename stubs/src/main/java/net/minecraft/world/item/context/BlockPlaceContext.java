// Stand-in for net.minecraft.world.item.context.BlockPlaceContext (no registry here serves it); only what this project calls.
package net.minecraft.world.item.context;

public class BlockPlaceContext {
}
