// Stand-in for net.minecraft.world.level.block.entity.BlockEntityType (no registry here serves it); only what this project calls.
package net.minecraft.world.level.block.entity;

public class BlockEntityType {
    public static class Builder {
    }
}
