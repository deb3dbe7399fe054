// Stand-in for net.minecraft.core.HolderGetter (no registry here serves it); only what this project calls.
package net.minecraft.core;

public interface HolderGetter {
}
