// Stand-in for net.minecraft.core.Position (no registry here serves it); only what this project calls.
package net.minecraft.core;

public interface Position {
    double x();

    double y();

    double z();
}
