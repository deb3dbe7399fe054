// Stand-in for net.neoforged.fml.event.lifecycle.FMLClientSetupEvent (no registry here serves it); only what this project calls.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
