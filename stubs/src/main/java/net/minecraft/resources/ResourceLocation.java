// Stand-in for net.minecraft.resources.ResourceLocation (no registry here serves it); only what this project calls.
package net.minecraft.resources;

public class ResourceLocation {
}
