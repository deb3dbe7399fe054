// Stand-in for net.minecraft.client.resources.sounds.AbstractTickableSoundInstance (no registry here serves it); only what this project calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** A sound the SoundManager ticks each client tick until it stops. */
public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance {
    private boolean stopped;

    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) { super(sound, source, random); }

    public boolean isStopped() { return stopped; }

    protected final void stop() { stopped = true; looping = false; }

    public abstract void tick();
}
