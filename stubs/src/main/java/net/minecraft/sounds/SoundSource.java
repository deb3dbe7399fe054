// Stand-in for net.minecraft.sounds.SoundSource (no registry here serves it); only what this project calls.
package net.minecraft.sounds;

public enum SoundSource {
}
