// Stand-in for net.neoforged.neoforge.capabilities.ICapabilityProvider (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.capabilities;

@FunctionalInterface
public interface ICapabilityProvider<O, C, T> {
    T getCapability(O object, C context);
}
