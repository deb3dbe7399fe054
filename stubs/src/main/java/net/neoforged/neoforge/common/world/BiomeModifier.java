// Stand-in for net.neoforged.neoforge.common.world.BiomeModifier (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.common.world;

public interface BiomeModifier {
}
