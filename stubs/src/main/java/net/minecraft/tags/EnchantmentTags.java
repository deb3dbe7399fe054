// Stand-in for net.minecraft.tags.EnchantmentTags (no registry here serves it); only what this project calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public interface EnchantmentTags {
    TagKey<Enchantment> TREASURE = create("treasure");
    TagKey<Enchantment> TRADEABLE = create("tradeable");
    TagKey<Enchantment> ON_RANDOM_LOOT = create("on_random_loot");
    TagKey<Enchantment> IN_ENCHANTING_TABLE = create("in_enchanting_table");

    private static TagKey<Enchantment> create(String name) { return TagKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name)); }
}
