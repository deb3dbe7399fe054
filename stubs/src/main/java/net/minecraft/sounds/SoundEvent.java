// Stand-in for net.minecraft.sounds.SoundEvent (no registry here serves it); only what this project calls.
package net.minecraft.sounds;

public class SoundEvent {
}
