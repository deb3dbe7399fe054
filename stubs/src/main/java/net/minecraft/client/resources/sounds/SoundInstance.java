// Stand-in for net.minecraft.client.resources.sounds.SoundInstance (no registry here serves it); only what this project calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation getLocation();
    boolean isLooping();
    float getVolume();
    float getPitch();
    double getX();
    double getY();
    double getZ();
}
