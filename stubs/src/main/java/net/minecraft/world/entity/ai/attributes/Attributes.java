// Stand-in for net.minecraft.world.entity.ai.attributes.Attributes (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The vanilla attributes, registered in BuiltInRegistries.ATTRIBUTE (ids, defaults and ranges as in 1.21.1). */
public class Attributes {
    /** Every attribute below, in declaration order. */
    public static final List<Holder<Attribute>> ALL = new ArrayList<>();

    /**
     * Only these fourteen vanilla attributes exist here; others that vanilla registers, such as
     * generic.luck, generic.scale or generic.safe_fall_distance, are absent.
     */
    public static final Holder<Attribute> ARMOR = register("generic.armor", 0.0, 0.0, 30.0, true);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("generic.armor_toughness", 0.0, 0.0, 20.0, true);
    public static final Holder<Attribute> ATTACK_DAMAGE = register("generic.attack_damage", 2.0, 0.0, 2048.0, false);
    public static final Holder<Attribute> ATTACK_KNOCKBACK = register("generic.attack_knockback", 0.0, 0.0, 5.0, false);
    public static final Holder<Attribute> ATTACK_SPEED = register("generic.attack_speed", 4.0, 0.0, 1024.0, true);
    public static final Holder<Attribute> BLOCK_INTERACTION_RANGE = register("player.block_interaction_range", 4.5, 0.0, 64.0, true);
    public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = register("player.entity_interaction_range", 3.0, 0.0, 64.0, true);
    public static final Holder<Attribute> FLYING_SPEED = register("generic.flying_speed", 0.4, 0.0, 1024.0, true);
    public static final Holder<Attribute> FOLLOW_RANGE = register("generic.follow_range", 32.0, 0.0, 2048.0, false);
    public static final Holder<Attribute> GRAVITY = register("generic.gravity", 0.08, -1.0, 1.0, true);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("generic.knockback_resistance", 0.0, 0.0, 1.0, false);
    public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", 20.0, 1.0, 1024.0, true);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0.7, 0.0, 1024.0, true);
    public static final Holder<Attribute> STEP_HEIGHT = register("generic.step_height", 0.6, 0.0, 10.0, true);

    private static Holder<Attribute> register(String name, double defaultValue, double min, double max, boolean syncable) {
        Attribute attribute = new RangedAttribute("attribute.name." + name, defaultValue, min, max).setSyncable(syncable);
        Holder<Attribute> holder = BuiltInRegistries.ATTRIBUTE.wrapAsHolder(
                Registry.register(BuiltInRegistries.ATTRIBUTE, ResourceLocation.withDefaultNamespace(name), attribute));
        ALL.add(holder);
        return holder;
    }
}
