// Stand-in for net.minecraft.world.entity.item.ItemEntity (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.item;

public class ItemEntity {
}
