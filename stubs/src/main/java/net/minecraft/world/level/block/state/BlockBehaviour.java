// Stand-in for net.minecraft.world.level.block.state.BlockBehaviour (no registry here serves it); only what this project calls.
package net.minecraft.world.level.block.state;

public class BlockBehaviour {
    public static class Properties {
    }
}
