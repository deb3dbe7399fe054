// Stand-in for net.minecraft.world.level.block.state.properties.IntegerProperty (no registry here serves it); only what this project calls.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty {
}
