// Stand-in for net.minecraft.tags.DamageTypeTags (no registry here serves it); only what this project calls.
package net.minecraft.tags;

public class DamageTypeTags {
}
