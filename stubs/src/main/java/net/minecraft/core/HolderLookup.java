// Stand-in for net.minecraft.core.HolderLookup (no registry here serves it); only what this project calls.
package net.minecraft.core;

public interface HolderLookup {
    public interface Provider {
    }
}
