// Stand-in for net.minecraft.core.Direction (no registry here serves it); only what this project calls.
package net.minecraft.core;

public enum Direction {
}
