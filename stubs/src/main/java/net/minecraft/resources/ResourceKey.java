// Stand-in for net.minecraft.resources.ResourceKey (no registry here serves it); only what this project calls.
package net.minecraft.resources;

public class ResourceKey {
}
