// Stand-in for net.minecraft.world.level.storage.loot.LootParams (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot;

public class LootParams {
    public static class Builder {
    }
}
