// Stand-in for net.minecraft.client.multiplayer.ClientLevel (no registry here serves it); only what this project calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** A client-side level (isClientSide true); particles added to it are also made by Minecraft's particle engine when this is Minecraft's level. */
public class ClientLevel extends Level {
    public ClientLevel() { super(true, Level.OVERWORLD, ServerLevel.createRegistryAccess()); }

    public Iterable<Entity> entitiesForRendering() { return getAllEntities(); }

    @Override
    public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        super.addParticle(options, x, y, z, xd, yd, zd);
        if (Minecraft.getInstance().level == this) Minecraft.getInstance().particleEngine.createParticle(options, x, y, z, xd, yd, zd);
    }
}
