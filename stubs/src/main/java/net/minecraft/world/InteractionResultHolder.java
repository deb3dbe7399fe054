// Stand-in for net.minecraft.world.InteractionResultHolder (no registry here serves it); only what this project calls.
package net.minecraft.world;

public class InteractionResultHolder {
}
