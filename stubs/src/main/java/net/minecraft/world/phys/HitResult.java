// Stand-in for net.minecraft.world.phys.HitResult (no registry here serves it); only what this project calls.
package net.minecraft.world.phys;

public class HitResult {
    public enum Type {
    }
}
