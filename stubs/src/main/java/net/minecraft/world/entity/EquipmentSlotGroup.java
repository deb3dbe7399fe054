// Stand-in for net.minecraft.world.entity.EquipmentSlotGroup (no registry here serves it); only what this project calls.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public enum EquipmentSlotGroup implements Predicate<EquipmentSlot> {
    ANY("any", s -> true), MAINHAND("mainhand", s -> s == EquipmentSlot.MAINHAND), OFFHAND("offhand", s -> s == EquipmentSlot.OFFHAND),
    HAND("hand", s -> s.getType() == EquipmentSlot.Type.HAND), FEET("feet", s -> s == EquipmentSlot.FEET), LEGS("legs", s -> s == EquipmentSlot.LEGS),
    CHEST("chest", s -> s == EquipmentSlot.CHEST), HEAD("head", s -> s == EquipmentSlot.HEAD), ARMOR("armor", EquipmentSlot::isArmor), BODY("body", s -> s == EquipmentSlot.BODY);

    private final String key;
    private final Predicate<EquipmentSlot> predicate;

    EquipmentSlotGroup(String key, Predicate<EquipmentSlot> predicate) { this.key = key; this.predicate = predicate; }

    @Override public boolean test(EquipmentSlot slot) { return predicate.test(slot); }
    public String getSerializedName() { return key; }

}
