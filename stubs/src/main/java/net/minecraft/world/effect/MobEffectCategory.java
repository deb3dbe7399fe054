// Stand-in for net.minecraft.world.effect.MobEffectCategory (no registry here serves it); only what this project calls.
package net.minecraft.world.effect;

public enum MobEffectCategory { BENEFICIAL, HARMFUL, NEUTRAL }
