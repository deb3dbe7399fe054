// Stand-in for net.minecraft.world.damagesource.DamageSource (no registry here serves it); only what this project calls.
package net.minecraft.world.damagesource;

public class DamageSource {
}
