// Stand-in for net.minecraft.world.damagesource.DamageType (no registry here serves it); only what this project calls.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
