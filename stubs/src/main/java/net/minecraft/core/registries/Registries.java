// Stand-in for net.minecraft.core.registries.Registries (no registry here serves it); only what this project calls.
package net.minecraft.core.registries;

public class Registries {
}
