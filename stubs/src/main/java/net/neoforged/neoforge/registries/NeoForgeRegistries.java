// Stand-in for net.neoforged.neoforge.registries.NeoForgeRegistries (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.registries;

public class NeoForgeRegistries {
    public static class Keys {
    }
}
