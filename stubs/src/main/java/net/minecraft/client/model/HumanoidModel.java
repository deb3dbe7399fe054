// Stand-in for net.minecraft.client.model.HumanoidModel (no registry here serves it); only what this project calls.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public abstract class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public enum ArmPose { EMPTY, ITEM, BLOCK, BOW_AND_ARROW, THROW_SPEAR, CROSSBOW_CHARGE, CROSSBOW_HOLD, SPYGLASS, TOOT_HORN, BRUSH }
}
