// Stand-in for net.minecraft.core.HolderSet (no registry here serves it); only what this project calls.
package net.minecraft.core;

public interface HolderSet {
}
