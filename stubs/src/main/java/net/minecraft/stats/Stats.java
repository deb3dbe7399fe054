// Stand-in for net.minecraft.stats.Stats (no registry here serves it); only what this project calls.
package net.minecraft.stats;

public class Stats {
}
