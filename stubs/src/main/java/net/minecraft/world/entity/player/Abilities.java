// Stand-in for net.minecraft.world.entity.player.Abilities (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable;
    public boolean mayfly;
    public boolean instabuild;
}
