// Stand-in for net.minecraft.world.item.enchantment.Enchantment (no registry here serves it); only what this project calls.
package net.minecraft.world.item.enchantment;

public class Enchantment {
    public static class Builder {
    }
}
