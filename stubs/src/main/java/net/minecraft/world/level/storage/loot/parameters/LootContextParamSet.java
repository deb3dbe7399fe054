// Stand-in for net.minecraft.world.level.storage.loot.parameters.LootContextParamSet (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

/** The kind of context a loot table is rolled in (entity, block, chest...), named as in loot-table JSON. */
public record LootContextParamSet(ResourceLocation name) {
}
