// Stand-in for net.minecraft.world.entity.ai.targeting.TargetingConditions (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

/** Whether a source may target an entity: alive, selector, range, line of sight (and for combat: no creative/spectator player). */
public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    private boolean testInvisible = true;
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    public static TargetingConditions forCombat() {
        return new TargetingConditions(true);
    }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions ignoreLineOfSight() {
        this.checkLineOfSight = false;
        return this;
    }

    public TargetingConditions ignoreInvisibilityTesting() {
        this.testInvisible = false;
        return this;
    }

    public TargetingConditions selector(Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public boolean test(LivingEntity source, LivingEntity target) {
        if (source == target || target == null || !target.isAlive()) {
            return false;
        }
        if (target.isSpectator()) {
            return false;
        }
        if (selector != null && !selector.test(target)) {
            return false;
        }
        if (source == null) {
            return !isCombat;
        }
        if (isCombat && target instanceof Player player && player.isCreative()) {
            return false;
        }
        if (range > 0.0) {
            // The range is never scaled by the target's visibility, so ignoreInvisibilityTesting
            // changes nothing here, unlike vanilla, which multiplies the range by
            // getVisibilityPercent while invisibility testing is on.
            double max = Math.max(range, 2.0);
            if (source.distanceToSqr(target.getX(), target.getY(), target.getZ()) > max * max) {
                return false;
            }
        }
        return !(checkLineOfSight && source instanceof Mob mob && !mob.getSensing().hasLineOfSight(target));
    }
}
