// Stand-in for net.minecraft.world.entity.ai.attributes.DefaultAttributes (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

/** Attribute suppliers per entity type, filled by the launcher from EntityAttributeCreationEvent. */
public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static AttributeSupplier fallback;

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    /** The type's supplier; types nobody registered (vanilla ones here) get every attribute at its default. */
    public static AttributeSupplier getSupplier(EntityType<?> type) {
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
        return SUPPLIERS.containsKey(type);
    }

    public static Map<EntityType<?>, AttributeSupplier> suppliers() {
        return SUPPLIERS;
    }
}
