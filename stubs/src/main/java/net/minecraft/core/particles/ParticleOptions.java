// Stand-in for net.minecraft.core.particles.ParticleOptions (no registry here serves it); only what this project calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
