// Stand-in for net.minecraft.world.level.Level (no registry here serves it); only what this project calls.
package net.minecraft.world.level;

public class Level {
    public enum ExplosionInteraction {
    }
}
