// Stand-in for net.minecraft.client.sounds.SoundManager (no registry here serves it); records what is played and stopped.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

/** Every sound played, the ones still playing (tickable ones are ticked until stopped), and the ones stopped. */
public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>();
    public final List<SoundInstance> active = new ArrayList<>();
    public final List<SoundInstance> stopped = new ArrayList<>();

    public void play(SoundInstance sound) {
        played.add(sound);
        active.add(sound);
    }

    public void stop(SoundInstance sound) { if (active.remove(sound)) stopped.add(sound); }

    /** Ticks the playing tickable sounds, ends those that stopped and non-looping plain ones (played once). */
    public void tick() {
        for (SoundInstance s : List.copyOf(active)) {
            if (s instanceof AbstractTickableSoundInstance t) {
                if (!t.isStopped()) t.tick();
                if (t.isStopped()) stop(s);
            } else if (!s.isLooping()) stop(s);
        }
    }
}
