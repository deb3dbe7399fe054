// Stand-in for net.minecraft.nbt.CompoundTag (no registry here serves it); only what this project calls.
package net.minecraft.nbt;

public class CompoundTag {
}
