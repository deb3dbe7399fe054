// Stand-in for net.minecraft.world.level.LightLayer (no registry here serves it); only what this project calls.
package net.minecraft.world.level;

public enum LightLayer { SKY, BLOCK }
