// Stand-in for net.minecraft.tags.ItemTags (no registry here serves it); only what this project calls.
package net.minecraft.tags;

public class ItemTags {
}
