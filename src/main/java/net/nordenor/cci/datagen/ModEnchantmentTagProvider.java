/*
 * Adds the mod's enchantments to vanilla enchantment tags, which decide where each can appear: as
 * treasure, from villager trades, in random loot, or at the enchanting table. Each tag(...) call
 * gets a builder for one tag, and the add calls list the enchantments it holds.
 */
package net.nordenor.cci.datagen;

import java.util.concurrent.CompletableFuture;

import net.nordenor.cci.registry.ModEnchantments;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EnchantmentTagsProvider;
import net.minecraft.tags.EnchantmentTags;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModEnchantmentTagProvider extends EnchantmentTagsProvider {
    public ModEnchantmentTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "create_cogs_invaders", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Excavation is left out of the treasure tag, and it is the only enchantment added to
        // IN_ENCHANTING_TABLE, so it alone is placed in the enchanting table.
        tag(EnchantmentTags.TREASURE)
                .add(ModEnchantments.RESTORATION)
                .add(ModEnchantments.HEALING_BOOST)
                .add(ModEnchantments.LIMIT_BREAKER)
                .add(ModEnchantments.OVERLOAD);

        // Limit breaker and overload are absent here, so this file makes them available from
        // random loot but not from trades.
        tag(EnchantmentTags.TRADEABLE)
                .add(ModEnchantments.RESTORATION)
                .add(ModEnchantments.HEALING_BOOST)
                .add(ModEnchantments.EXCAVATION);

        tag(EnchantmentTags.ON_RANDOM_LOOT)
                .add(ModEnchantments.RESTORATION)
                .add(ModEnchantments.HEALING_BOOST)
                .add(ModEnchantments.LIMIT_BREAKER)
                .add(ModEnchantments.OVERLOAD)
                .add(ModEnchantments.EXCAVATION);

        tag(EnchantmentTags.IN_ENCHANTING_TABLE)
                .add(ModEnchantments.EXCAVATION);
    }
}
