// Stand-in for net.neoforged.fml.event.config.ModConfigEvent (no registry here serves it); only what this project calls.
package net.neoforged.fml.event.config;

public class ModConfigEvent {
    public static class Loading {
    }
    public static class Reloading {
    }
}
