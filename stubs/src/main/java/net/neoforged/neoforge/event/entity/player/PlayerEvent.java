// Stand-in for net.neoforged.neoforge.event.entity.player.PlayerEvent (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.event.entity.player;

public class PlayerEvent {
    public static class Clone {
    }
}
