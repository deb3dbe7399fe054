// Stand-in for net.minecraft.sounds.SoundEvents (no registry here serves it); only what this project calls.
package net.minecraft.sounds;

public class SoundEvents {
}
