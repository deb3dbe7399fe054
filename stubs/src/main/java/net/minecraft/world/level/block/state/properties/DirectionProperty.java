// Stand-in for net.minecraft.world.level.block.state.properties.DirectionProperty (no registry here serves it); only what this project calls.
package net.minecraft.world.level.block.state.properties;

public class DirectionProperty {
}
