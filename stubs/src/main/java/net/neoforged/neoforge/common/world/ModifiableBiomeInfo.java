// Stand-in for net.neoforged.neoforge.common.world.ModifiableBiomeInfo (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.common.world;

public interface ModifiableBiomeInfo {
    public static class BiomeInfo {
        public static class Builder {
        }
    }
}
