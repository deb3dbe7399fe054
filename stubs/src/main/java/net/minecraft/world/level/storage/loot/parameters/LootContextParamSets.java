// Stand-in for net.minecraft.world.level.storage.loot.parameters.LootContextParamSets (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public class LootContextParamSets {
    public static final LootContextParamSet EMPTY = register("empty");
    public static final LootContextParamSet ENTITY = register("entity");
    public static final LootContextParamSet BLOCK = register("block");
    public static final LootContextParamSet ALL_PARAMS = register("generic");

    /**
     * Only a name is kept; Minecraft's sets also list their parameters.
     */
    private static LootContextParamSet register(String name) { return new LootContextParamSet(ResourceLocation.withDefaultNamespace(name)); }
}
