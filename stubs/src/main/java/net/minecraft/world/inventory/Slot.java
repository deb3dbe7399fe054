// Stand-in for net.minecraft.world.inventory.Slot (no registry here serves it); only what this project calls.
package net.minecraft.world.inventory;

public class Slot {
}
