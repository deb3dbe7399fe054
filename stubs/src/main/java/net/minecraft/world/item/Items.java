// Stand-in for net.minecraft.world.item.Items (no registry here serves it); only what this project calls.
package net.minecraft.world.item;

public class Items {
}
