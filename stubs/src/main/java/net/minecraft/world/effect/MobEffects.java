// Stand-in for net.minecraft.world.effect.MobEffects (no registry here serves it); only what this project calls.
package net.minecraft.world.effect;

public class MobEffects {
}
