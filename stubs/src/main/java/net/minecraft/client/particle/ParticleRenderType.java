// Stand-in for net.minecraft.client.particle.ParticleRenderType (no registry here serves it); only what this project calls.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = () -> "PARTICLE_SHEET_TRANSLUCENT";

    String name();
}
