// Stand-in for net.minecraft.world.level.material.Fluid (no registry here serves it); only what this project calls.
package net.minecraft.world.level.material;

public class Fluid {
}
