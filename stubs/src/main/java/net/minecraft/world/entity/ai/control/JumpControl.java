// Stand-in for net.minecraft.world.entity.ai.control.JumpControl (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** A requested jump for one tick: the mob jumps from the ground (LivingEntity.aiStep), in water or lava it rises 0.04. */
public class JumpControl implements Control {
    protected final Mob mob;
    protected boolean jump;

    public JumpControl(Mob mob) {
        this.mob = mob;
    }

    public void jump() {
        jump = true;
    }

    public void tick() {
        mob.setJumping(jump);
        if (jump && (mob.isInWater() || mob.isInLava())) {
            Vec3 motion = mob.getDeltaMovement();
            mob.setDeltaMovement(motion.x, motion.y + 0.04, motion.z);
        }
        jump = false;
    }
}
