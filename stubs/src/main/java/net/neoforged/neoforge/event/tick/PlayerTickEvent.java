// Stand-in for net.neoforged.neoforge.event.tick.PlayerTickEvent (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.event.tick;

public class PlayerTickEvent {
    public static class Post {
    }
}
