// Stand-in for net.neoforged.neoforge.fluids.FluidStack (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.fluids;

public class FluidStack {
}
