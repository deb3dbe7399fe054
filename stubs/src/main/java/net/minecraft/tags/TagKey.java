// Stand-in for net.minecraft.tags.TagKey (no registry here serves it); only what this project calls.
package net.minecraft.tags;

public class TagKey {
}
