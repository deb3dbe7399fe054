// Stand-in for net.minecraft.world.item.Item (no registry here serves it); only what this project calls.
package net.minecraft.world.item;

public class Item {
    public static class Properties {
    }
}
