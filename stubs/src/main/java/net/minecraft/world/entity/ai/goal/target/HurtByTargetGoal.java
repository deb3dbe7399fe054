// Stand-in for net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

/** Targets whoever last hurt the mob (each new hurt once), optionally alerting nearby mobs of the same class. */
public class HurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions HURT_BY_TARGETING = TargetingConditions.forCombat().ignoreLineOfSight().ignoreInvisibilityTesting();
    private boolean alertSameType;
    private int timestamp = -1;
    private final Class<?>[] toIgnoreDamage;
    private Class<?>[] toIgnoreAlert;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        setFlags(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        int lastHurt = mob.getLastHurtByMobTimestamp();
        LivingEntity attacker = mob.getLastHurtByMob();
        if (lastHurt != timestamp && attacker != null) {
            // Minecraft first refuses player attackers while the universalAnger game rule is on;
            // this stub has no such check.
            for (Class<?> ignored : toIgnoreDamage) {
                if (ignored.isAssignableFrom(attacker.getClass())) {
                    return false;
                }
            }
            return canAttack(attacker, HURT_BY_TARGETING);
        }
        return false;
    }

    public HurtByTargetGoal setAlertOthers(Class<?>... reinforcementTypes) {
        alertSameType = true;
        toIgnoreAlert = reinforcementTypes;
        return this;
    }

    @Override
    public void start() {
        mob.setTarget(mob.getLastHurtByMob());
        targetMob = mob.getTarget();
        timestamp = mob.getLastHurtByMobTimestamp();
        unseenMemoryTicks = 300;
        if (alertSameType) {
            alertOthers();
        }
        super.start();
    }

    protected void alertOthers() {
        double distance = getFollowDistance();
        AABB box = AABB.unitCubeFromLowerCorner(mob.position()).inflate(distance, 10.0, distance);
        for (Mob other : mob.level().getEntitiesOfClass(mob.getClass(), box, e -> true)) {
            // Minecraft also skips spectators, mobs allied to the attacker and tamed mobs with a
            // different owner; here every other untargeted mob of the class is alerted.
            if (mob == other || other.getTarget() != null) continue;
            boolean ignored = false;
            if (toIgnoreAlert != null) {
                for (Class<?> type : toIgnoreAlert) {
                    if (other.getClass() == type) {
                        ignored = true;
                        break;
                    }
                }
            }
            if (!ignored) {
                alertOther(other, mob.getLastHurtByMob());
            }
        }
    }

    protected void alertOther(Mob other, LivingEntity target) {
        other.setTarget(target);
    }
}
