// Stand-in for net.minecraft.client.multiplayer.ClientLevel (no registry here serves it); only what this project calls.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** A client-side level (isClientSide true). */
public abstract class ClientLevel extends Level {
    protected ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess) {
        super(true, dimension, registryAccess);
    }
}
