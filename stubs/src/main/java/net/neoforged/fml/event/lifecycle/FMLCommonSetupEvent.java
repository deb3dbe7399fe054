// Stand-in for net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent (no registry here serves it); only what this project calls.
package net.neoforged.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
