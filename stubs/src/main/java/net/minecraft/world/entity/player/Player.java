// Stand-in for net.minecraft.world.entity.player.Player (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.player;

public class Player {
}
