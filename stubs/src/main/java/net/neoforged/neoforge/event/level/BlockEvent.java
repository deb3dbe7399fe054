// Stand-in for net.neoforged.neoforge.event.level.BlockEvent (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.event.level;

public class BlockEvent {
    public static class BreakEvent {
    }
}
