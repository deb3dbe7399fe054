// Stand-in for net.neoforged.neoforge.registries.DeferredRegister (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.registries;

public class DeferredRegister {
    public static class DataComponents {
    }
}
