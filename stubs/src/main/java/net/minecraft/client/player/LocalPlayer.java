// Stand-in for net.minecraft.client.player.LocalPlayer (no registry here serves it); only what this project calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

/** The client's own player. */
public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) { super(level); }
}
