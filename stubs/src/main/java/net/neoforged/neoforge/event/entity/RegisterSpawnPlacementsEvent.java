// Stand-in for net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.event.entity;

public class RegisterSpawnPlacementsEvent {
    public enum Operation {
    }
}
