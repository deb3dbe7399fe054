// Stand-in for net.minecraft.client.resources.sounds.SoundInstance (no registry here serves it); only what this project calls.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    boolean isLooping();
    double getX();
}
