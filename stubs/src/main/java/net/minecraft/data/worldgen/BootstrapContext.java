// Stand-in for net.minecraft.data.worldgen.BootstrapContext (no registry here serves it); only what this project calls.
package net.minecraft.data.worldgen;

public interface BootstrapContext {
}
