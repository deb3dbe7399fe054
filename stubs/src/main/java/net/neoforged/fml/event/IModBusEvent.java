// Stand-in for net.neoforged.fml.event.IModBusEvent (no registry here serves it); only what this project calls.
package net.neoforged.fml.event;

/** Marks events that are posted on a mod's own bus. */
public interface IModBusEvent {
}
