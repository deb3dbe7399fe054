// Stand-in for net.minecraft.world.entity.LivingEntity (no registry here serves it); only what this project calls.
package net.minecraft.world.entity;

public class LivingEntity {
}
