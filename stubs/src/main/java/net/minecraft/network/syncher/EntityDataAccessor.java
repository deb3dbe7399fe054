// Stand-in for net.minecraft.network.syncher.EntityDataAccessor (no registry here serves it); only what this project calls.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
