// Stand-in for net.minecraft.util.RandomSource (no registry here serves it); only what this project calls.
package net.minecraft.util;

public interface RandomSource {
}
