// Stand-in for net.minecraft.core.particles.SimpleParticleType (no registry here serves it); only what this project calls.
package net.minecraft.core.particles;

public class SimpleParticleType {
}
