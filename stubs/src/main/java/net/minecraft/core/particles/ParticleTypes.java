// Stand-in for net.minecraft.core.particles.ParticleTypes (no registry here serves it); only what this project calls.
package net.minecraft.core.particles;

public class ParticleTypes {
}
