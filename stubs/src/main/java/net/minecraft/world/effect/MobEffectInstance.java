// Stand-in for net.minecraft.world.effect.MobEffectInstance (no registry here serves it); only what this project calls.
package net.minecraft.world.effect;

public class MobEffectInstance {
}
