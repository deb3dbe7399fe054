/*
 * Registers three mob effects in the create_cogs_invaders namespace: electroshock, military threat
 * and stunned. Electroshock and stunned carry attribute modifiers. Military threat has none here;
 * its behavior comes from MilitaryThreatEffect. MilitaryThreatData applies that effect and
 * MilitaryThreatSpawner reads it. register must be given the mod event bus before any holder is
 * used.
 */
package net.nordenor.cci.registry;

import net.nordenor.cci.effect.ElectroshockEffect;
import net.nordenor.cci.effect.MilitaryThreatEffect;
import net.nordenor.cci.effect.StunnedEffect;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "create_cogs_invaders");

    /**
     * ADD_MULTIPLIED_TOTAL multiplies the final value by one plus the amount. Movement speed is
     * halved. Attack speed goes from 4.0 to 2.52. Gravity is 1.37 times normal. Higher amplifiers
     * scale the amounts by amplifier plus one.
     */
    public static final DeferredHolder<MobEffect, MobEffect> ELECTROSHOCK =
            MOB_EFFECTS.register(
                    "electroshock",
                    () -> new ElectroshockEffect(MobEffectCategory.HARMFUL, 0x4FE6FF)
                            .addAttributeModifier(
                                    Attributes.MOVEMENT_SPEED,
                                    modifierId("electroshock_movement_speed"),
                                    -0.50D,
                                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                            )
                            .addAttributeModifier(
                                    Attributes.ATTACK_DAMAGE,
                                    modifierId("electroshock_attack_damage"),
                                    -0.25D,
                                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                            )
                            .addAttributeModifier(
                                    Attributes.ATTACK_SPEED,
                                    modifierId("electroshock_attack_speed"),
                                    -0.37D,
                                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                            )
                            .addAttributeModifier(
                                    Attributes.ATTACK_KNOCKBACK,
                                    modifierId("electroshock_attack_knockback"),
                                    -0.25D,
                                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                            )
                            .addAttributeModifier(
                                    Attributes.GRAVITY,
                                    modifierId("electroshock_gravity"),
                                    0.37D,
                                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                            )
            );

    /**
     * Plain effect with a red color and no modifiers.
     */
    public static final DeferredHolder<MobEffect, MobEffect> MILITARY_THREAT =
            MOB_EFFECTS.register(
                    "military_threat",
                    () -> new MilitaryThreatEffect(MobEffectCategory.HARMFUL, 0xB32D2D)
            );

    /**
     * -0.75 leaves a quarter of movement speed; with electroshock as well, the distinct modifier
     * ids let both apply, 0.5 × 0.25 = 0.125 of normal.
     */
    public static final DeferredHolder<MobEffect, net.minecraft.world.effect.MobEffect> STUNNED =
            MOB_EFFECTS.register("stunned", () ->
                    new StunnedEffect(
                            MobEffectCategory.HARMFUL,
                            0xFFF387
                    ).addAttributeModifier(
                            Attributes.MOVEMENT_SPEED,
                            modifierId("stunned_movement_speed"),
                            -0.75D,
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                    )
            );

    private ModEffects() {}

    /**
     * Gives each modifier a mod-namespaced id; ids must differ per modifier or they would replace
     * each other on the same attribute.
     */
    private static ResourceLocation modifierId(String path) {
        return ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", path);
    }

    /**
     * Effects exist only after this runs on the mod event bus.
     */
    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
