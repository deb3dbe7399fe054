// Stand-in for net.neoforged.neoforge.fluids.capability.IFluidHandler (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.fluids.capability;

public interface IFluidHandler {
    public enum FluidAction {
    }
}
