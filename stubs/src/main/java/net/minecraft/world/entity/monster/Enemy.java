// Stand-in for net.minecraft.world.entity.monster.Enemy (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
