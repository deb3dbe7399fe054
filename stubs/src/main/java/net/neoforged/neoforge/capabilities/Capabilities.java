// Stand-in for net.neoforged.neoforge.capabilities.Capabilities (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.capabilities;

public class Capabilities {
    public static class FluidHandler {
    }
}
