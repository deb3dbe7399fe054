// Stand-in for net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.capabilities;

public class RegisterCapabilitiesEvent {
}
