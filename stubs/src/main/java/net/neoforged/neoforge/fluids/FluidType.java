// Stand-in for net.neoforged.neoforge.fluids.FluidType (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.fluids;

public class FluidType {
    public static class Properties {
    }
}
