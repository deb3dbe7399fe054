// Stand-in for net.minecraft.world.entity.npc.Villager (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.npc;

public class Villager {
}
