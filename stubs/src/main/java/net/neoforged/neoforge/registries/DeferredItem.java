// Stand-in for net.neoforged.neoforge.registries.DeferredItem (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.registries;

public class DeferredItem {
}
