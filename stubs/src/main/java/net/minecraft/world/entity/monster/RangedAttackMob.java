// Stand-in for net.minecraft.world.entity.monster.RangedAttackMob (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

public interface RangedAttackMob {
    void performRangedAttack(LivingEntity target, float velocity);
}
