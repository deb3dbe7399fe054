/*
 * Declares tag keys that other code checks items, blocks, fluids and entity types against, with
 * one nested holder per registry. Keys are built in two namespaces: create_cogs_invaders for the
 * mod's own tags and c for shared convention tags. A key only names a tag; its members come from
 * data files.
 */
package net.nordenor.cci.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public final class ModTags {
    private ModTags() {}

    /**
     * Prefixes a path with the mod namespace, and commonLocation does the same with c, so shields
     * becomes create_cogs_invaders:shields or c:shields.
     */
    private static ResourceLocation cciLocation(String path) {
        return ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", path);
    }

    private static ResourceLocation commonLocation(String path) {
        return ResourceLocation.fromNamespaceAndPath("c", path);
    }

    /**
     * Gives the same result as ItemTags.create(cciLocation(name)), building the key directly on
     * the item registry; it is used for the enchantable item tags.
     */
    private static TagKey<Item> createTag(String name) {
        return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", name));
    }

    public static final class Items {
        public static final TagKey<Item> SHIELDS = ItemTags.create(cciLocation("shields"));
        public static final TagKey<Item> COMMON_SHIELDS = ItemTags.create(commonLocation("shields"));
        public static final TagKey<Item> ORES_SULFUR = ItemTags.create(commonLocation("ores/sulfur"));
        public static final TagKey<Item> STORAGE_BLOCKS_SULFUR = ItemTags.create(commonLocation("storage_blocks/sulfur"));
        public static final TagKey<Item> DUSTS_SULFUR = ItemTags.create(commonLocation("dusts/sulfur"));
        public static final TagKey<Item> GEMS_SULFUR = ItemTags.create(commonLocation("gems/sulfur"));
        public static final TagKey<Item> NUGGETS_ANDESITE_ALLOY = ItemTags.create(commonLocation("nuggets/andesite_alloy"));
        public static final TagKey<Item> GOLD_INGOTS = ItemTags.create(commonLocation("ingots/gold"));
        public static final TagKey<Item> COPPER_PLATES = ItemTags.create(commonLocation("plates/copper"));
        /**
         * A slash-separated path stays one tag id, here
         * create_cogs_invaders:enchantable/repair_pulse.
         */
        public static final TagKey<Item> REPAIR_PULSE_ENCHANTABLE = createTag("enchantable/repair_pulse");
        public static final TagKey<Item> HEALING_PULSE_ENCHANTABLE = createTag("enchantable/healing_pulse");
        public static final TagKey<Item> TESLA_EQUIPMENT_ENCHANTABLE = createTag("enchantable/tesla_equipment");
        public static final TagKey<Item> DRILL_EQUIPMENT_ENCHANTABLE = createTag("enchantable/drill_equipment");

        private Items() {}
    }

    public static final class Blocks {
        /**
         * Shares the path c:ores/sulfur with the item tag of the same name but belongs to the
         * block registry, so the two are separate tags with separate members.
         */
        public static final TagKey<Block> ORES_SULFUR = BlockTags.create(commonLocation("ores/sulfur"));
        public static final TagKey<Block> STORAGE_BLOCKS_SULFUR = BlockTags.create(commonLocation("storage_blocks/sulfur"));

        private Blocks() {}
    }

    public static final class Fluids {
        /**
         * Fluid tags are made with TagKey.create on the fluid registry, since no fluid-specific
         * helper is used here.
         */
        public static final TagKey<Fluid> ETHEREAL_FUEL = TagKey.create(Registries.FLUID, cciLocation("ethereal_fuel"));
        public static final TagKey<Fluid> COMMON_ETHEREAL_FUEL = TagKey.create(Registries.FLUID, commonLocation("ethereal_fuel"));

        private Fluids() {}
    }

    public static final class EntityTypes {
        /**
         * Entity type tags need the wildcard EntityType<?> key type because the registry holds
         * entity types of every entity class.
         */
        public static final TagKey<EntityType<?>> COGS = TagKey.create(Registries.ENTITY_TYPE, cciLocation("cogs"));
        public static final TagKey<EntityType<?>> WORKERS = TagKey.create(Registries.ENTITY_TYPE, cciLocation("workers"));
        public static final TagKey<EntityType<?>> MILITARY = TagKey.create(Registries.ENTITY_TYPE, cciLocation("military"));

        private EntityTypes() {}
    }
}
