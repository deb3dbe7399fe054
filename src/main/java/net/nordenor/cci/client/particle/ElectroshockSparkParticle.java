/*
 * Makes a translucent spark particle that lives 6 to 9 ticks and shows the sprite frame matching
 * its age. The Provider holds the sprite set and hands it to each particle it creates. tick
 * advances the frame after the base class has aged and moved the particle.
 */
package net.nordenor.cci.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/** A short-lived spark that drifts with its start speed and steps through its sprite frames. */
public class ElectroshockSparkParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected ElectroshockSparkParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz, SpriteSet sprites) {
        super(level, x, y, z, dx, dy, dz);
        this.sprites = sprites;
        // Set again after super, because the base constructor adds its own randomness to the
        // speed; this keeps the exact velocity given.
        this.xd = dx;
        this.yd = dy;
        this.zd = dz;
        this.gravity = 0.0F;
        this.hasPhysics = false;
        // nextInt(4) gives 0 to 3, so the lifetime is 6 to 9 ticks.
        this.lifetime = 6 + this.random.nextInt(4);
        this.quadSize *= 0.75F;
        // Picks the first frame now so a sprite is set before the first render.
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        this.setSpriteFromAge(this.sprites);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
            return new ElectroshockSparkParticle(level, x, y, z, dx, dy, dz, this.sprites);
        }
    }
}
