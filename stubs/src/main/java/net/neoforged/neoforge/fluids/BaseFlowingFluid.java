// Stand-in for net.neoforged.neoforge.fluids.BaseFlowingFluid (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.fluids;

public class BaseFlowingFluid {
    public static class Flowing {
    }
    public static class Properties {
    }
    public static class Source {
    }
}
