/*
 * Static helpers: isPushedByFluid always returns false; adjustTravel returns motion with
 * horizontal parts scaled and vertical zeroed while in water, else unchanged.
 */
package net.nordenor.cci.entity.base;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class HeavyMovementHandler {
    private HeavyMovementHandler() {
    }

    public static boolean isPushedByFluid() {
        return false;
    }

    public static Vec3 adjustTravel(Entity entity, double fluidSpeedMultiplier) {
        Vec3 movement = entity.getDeltaMovement();
        return entity.isInWater()
                ? new Vec3(movement.x * fluidSpeedMultiplier, 0.0D, movement.z * fluidSpeedMultiplier)
                : movement;
    }
}
