// Stand-in for net.minecraft.world.entity.ai.attributes.DefaultAttributes (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

/** Attribute suppliers per entity type, filled by the launcher from EntityAttributeCreationEvent. */
public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static AttributeSupplier fallback;
    private static boolean vanillaAdded;

    /** The vanilla entries (player, villager), added on first use so class loading stays acyclic. */
    private static void addVanilla() {
        if (!vanillaAdded) {
            vanillaAdded = true;
            SUPPLIERS.putIfAbsent(EntityType.PLAYER, Player.createAttributes().build());
            SUPPLIERS.putIfAbsent(EntityType.VILLAGER, Villager.createAttributes().build());
        }
    }

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    /** The type's supplier; a type nobody registered gets every attribute at its default (vanilla would throw). */
    public static AttributeSupplier getSupplier(EntityType<?> type) {
        addVanilla();
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier != null) return supplier;
        if (fallback == null) {
            AttributeSupplier.Builder builder = AttributeSupplier.builder();
            Attributes.ALL.forEach(builder::add);
            fallback = builder.build();
        }
        return fallback;
    }

    public static boolean hasSupplier(EntityType<?> type) {
        addVanilla();
        return SUPPLIERS.containsKey(type);
    }

}
