// Stand-in for net.minecraft.world.entity.projectile.Projectile (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.projectile;

public class Projectile {
}
