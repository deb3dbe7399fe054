// Stand-in for net.minecraft.core.particles.SimpleParticleType (no registry here serves it); only what this project calls.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) { super(overrideLimiter); }

    @Override public SimpleParticleType getType() { return this; }

    @Override public String toString() {
        Object id = BuiltInRegistries.PARTICLE_TYPE.getKey(this);
        return id != null ? id.toString() : "SimpleParticleType";
    }
}
