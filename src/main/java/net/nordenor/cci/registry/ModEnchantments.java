/*
 * Defines registry keys for five enchantments in the create_cogs_invaders namespace, and the
 * bootstrap step that builds the enchantment each key names for data generation. bootstrap looks
 * up the item registry once. For each key it then builds a definition from an item tag, weight,
 * maximum level, two cost curves, anvil cost and equipment slots, and hands it to register.
 * register builds the enchantment under the key's own location and records it in the bootstrap
 * context. The key constants only name entries, so other code can reference them before bootstrap
 * runs.
 */
package net.nordenor.cci.registry;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

public class ModEnchantments {
    // ===== RESTORATION =====
    public static final ResourceKey<Enchantment> RESTORATION = ResourceKey.create(
            Registries.ENCHANTMENT,
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "restoration")
    );

    // ===== HEALING_BOOST =====

    public static final ResourceKey<Enchantment> HEALING_BOOST = ResourceKey.create(
            Registries.ENCHANTMENT,
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "healing_boost")
    );

    // ===== LIMIT_BREAKER =====

    public static final ResourceKey<Enchantment> LIMIT_BREAKER = ResourceKey.create(
            Registries.ENCHANTMENT,
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "limit_breaker")
    );

    // ===== OVERLOAD =====


    public static final ResourceKey<Enchantment> OVERLOAD = ResourceKey.create(
            Registries.ENCHANTMENT,
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "overload")
    );

    // ===== EXCAVATION =====
    public static final ResourceKey<Enchantment> EXCAVATION = ResourceKey.create(
            Registries.ENCHANTMENT,
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "excavation")
    );

    /**
     * Each definition passes one tag as both the supported and the primary item set. Weight 5 and
     * anvil cost 2 are the same for all five enchantments, and the maximum levels are 3, 3, 1, 3
     * and 1. Enchantment.dynamicCost gives the cost at each level as base plus step times (level
     * minus 1): Restoration at level 3 has a minimum of 10 + 8*2 = 26 and a maximum of 45 + 9*2 =
     * 63. Excavation's steps are 0, so its window stays 18 to 30, and it is the only one limited
     * to the main hand.
     */
    public static void bootstrap(BootstrapContext<Enchantment> context) {
        // This item lookup is fetched once and reused for every tag. getOrThrow throws if a
        // ModTags item tag cannot be resolved, which stops the bootstrap instead of yielding an
        // enchantment with no items.
        HolderGetter<Item> items = context.lookup(Registries.ITEM);

        // Restoration
        register(context, RESTORATION, Enchantment.enchantment(
                Enchantment.definition(
                        items.getOrThrow(ModTags.Items.REPAIR_PULSE_ENCHANTABLE),
                        items.getOrThrow(ModTags.Items.REPAIR_PULSE_ENCHANTABLE),
                        5,
                        3,
                        Enchantment.dynamicCost(10, 8),
                        Enchantment.dynamicCost(45, 9),
                        2,
                        EquipmentSlotGroup.MAINHAND, EquipmentSlotGroup.OFFHAND
                )
        ));

        // Healing Boost
        register(context, HEALING_BOOST, Enchantment.enchantment(
                Enchantment.definition(
                        items.getOrThrow(ModTags.Items.HEALING_PULSE_ENCHANTABLE),
                        items.getOrThrow(ModTags.Items.HEALING_PULSE_ENCHANTABLE),
                        5,
                        3,
                        Enchantment.dynamicCost(10, 8),
                        Enchantment.dynamicCost(45, 9),
                        2,
                        EquipmentSlotGroup.MAINHAND, EquipmentSlotGroup.OFFHAND
                )
        ));

        // Limit Breaker
        register(context, LIMIT_BREAKER, Enchantment.enchantment(
                Enchantment.definition(
                        items.getOrThrow(ModTags.Items.TESLA_EQUIPMENT_ENCHANTABLE),
                        items.getOrThrow(ModTags.Items.TESLA_EQUIPMENT_ENCHANTABLE),
                        5,
                        1,
                        Enchantment.dynamicCost(10, 8),
                        Enchantment.dynamicCost(45, 9),
                        2,
                        EquipmentSlotGroup.MAINHAND, EquipmentSlotGroup.OFFHAND
                )
        ));

        // Overload
        register(context, OVERLOAD, Enchantment.enchantment(
                Enchantment.definition(
                        items.getOrThrow(ModTags.Items.TESLA_EQUIPMENT_ENCHANTABLE),
                        items.getOrThrow(ModTags.Items.TESLA_EQUIPMENT_ENCHANTABLE),
                        5,
                        3,
                        Enchantment.dynamicCost(10, 8),
                        Enchantment.dynamicCost(45, 9),
                        2,
                        EquipmentSlotGroup.MAINHAND, EquipmentSlotGroup.OFFHAND
                )
        ));

        // Excavation
        register(context, EXCAVATION, Enchantment.enchantment(
                Enchantment.definition(
                        items.getOrThrow(ModTags.Items.DRILL_EQUIPMENT_ENCHANTABLE),
                        items.getOrThrow(ModTags.Items.DRILL_EQUIPMENT_ENCHANTABLE),
                        5,
                        1,
                        Enchantment.dynamicCost(18, 0),
                        Enchantment.dynamicCost(30, 0),
                        2,
                        EquipmentSlotGroup.MAINHAND
                )
        ));
    }

    /**
     * The key's location goes to build, so the enchantment's description is derived from the same
     * id it is registered under. This keeps the displayed name and the registry entry tied to one
     * identifier.
     */
    private static void register(BootstrapContext<Enchantment> context, ResourceKey<Enchantment> key, Enchantment.Builder builder) {
        context.register(key, builder.build(key.location()));
    }
}
