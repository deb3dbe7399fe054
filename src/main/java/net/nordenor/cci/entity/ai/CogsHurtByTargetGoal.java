package net.nordenor.cci.entity.ai;

import java.util.List;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.phys.AABB;

/**
 * HurtByTargetGoal that ignores damage between members of the ally tag and only
 * rallies nearby allies against attackers outside that tag.
 */
public class CogsHurtByTargetGoal extends HurtByTargetGoal {

    private final TagKey<EntityType<?>> allyTag;

    public CogsHurtByTargetGoal(PathfinderMob mob, TagKey<EntityType<?>> allyTag, Class<?>... ignoreDamageFrom) {
        super(mob, ignoreDamageFrom);
        this.allyTag = allyTag;
    }

    /** True when the given entity's type is in the ally tag. */
    private boolean isAlly(Entity e) {
        return e != null && e.getType().is(allyTag);
    }

    @Override
    public boolean canUse() {
        LivingEntity attacker = this.mob.getLastHurtByMob();
        // Only hits where both attacker and victim are in the tag are ignored; an ally-tagged
        // attacker hitting a non-ally still triggers retaliation.
        if (attacker != null && isAlly(attacker) && isAlly(this.mob)) {
            return false; // ignore damage from an ally
        }
        return super.canUse();
    }

    /**
     * Points nearby living allies at the attacker, unless the attacker is itself an ally.
     */
    @Override
    protected void alertOthers() {
        LivingEntity attacker = this.mob.getLastHurtByMob();
        // No rally happens for an unknown attacker or an ally attacker, even if this mob itself
        // retaliates.
        if (attacker == null || isAlly(attacker)) {
            return;
        }
        double range = this.getFollowDistance();
        // The search box spans the follow distance horizontally but is fixed at 20 blocks
        // vertically.
        AABB box = this.mob.getBoundingBox().inflate(range, 20.0D, range);
        List<Mob> nearby = this.mob.level().getEntitiesOfClass(Mob.class, box,
                other -> other != this.mob && other.isAlive() && isAlly(other));
        for (Mob buddy : nearby) {
            // Skip allies already targeting the attacker.
            if (buddy.getTarget() == attacker) continue;
            buddy.setTarget(attacker);
            // Recording the attacker as last hurt-by makes each helper remember it as if it had
            // been hit directly.
            buddy.setLastHurtByMob(attacker);
        }
    }
}
