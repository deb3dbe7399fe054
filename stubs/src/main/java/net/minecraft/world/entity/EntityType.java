// Stand-in for net.minecraft.world.entity.EntityType (no registry here serves it); only what this project calls.
package net.minecraft.world.entity;

public class EntityType {
    public static class Builder {
    }
}
