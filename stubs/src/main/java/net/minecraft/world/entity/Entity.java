// Stand-in for net.minecraft.world.entity.Entity (no registry here serves it); only what this project calls.
package net.minecraft.world.entity;

public class Entity {
    public static class RemovalReason {
    }
}
