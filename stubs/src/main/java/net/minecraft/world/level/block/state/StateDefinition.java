// Stand-in for net.minecraft.world.level.block.state.StateDefinition (no registry here serves it); only what this project calls.
package net.minecraft.world.level.block.state;

public class StateDefinition {
    public static class Builder {
    }
}
