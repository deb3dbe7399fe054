// Stand-in for net.minecraft.core.particles.DustParticleOptions (no registry here serves it); only what this project calls.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        this.scale = Math.max(0.01F, Math.min(scale, 4.0F));
    }

    @Override public ParticleType<DustParticleOptions> getType() { return ParticleTypes.DUST; }
    @Override public String toString() { return "minecraft:dust " + color.x + " " + color.y + " " + color.z + " " + scale; }
}
