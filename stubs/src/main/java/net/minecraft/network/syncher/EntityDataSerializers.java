// Stand-in for net.minecraft.network.syncher.EntityDataSerializers (no registry here serves it); only what this project calls.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
}
