/*
 * Melee goal that replaces normal hits with an electric spin. When the target is within reach and
 * the cooldown is over, a tick counter starts and the spinning flag is set. Each spin tick sends
 * sparks, area hits are spaced by the hit interval from the damage start tick until the hit count
 * is used, and the spin ends at spinAnimTicks. Between spins, the base MeleeAttackGoal tick does
 * the chasing. Cog monsters under electroshock cannot start or keep the goal and have their state
 * reset.
 */
package net.nordenor.cci.entity.ai;

import java.util.List;

import net.nordenor.cci.entity.base.AbstractCogMonster;
import net.nordenor.cci.registry.ModParticles;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.phys.AABB;

public class ElectricSpinAttackGoal<T extends PathfinderMob & Enemy & TimedMeleeAttacker & SpinComboAttacker>
        extends MeleeAttackGoal {

    protected final T entity;

    protected final int spinAnimTicks;
    protected final int spinDamageStartTick;
    protected final int spinHitCount;
    protected final int spinHitInterval;
    protected final double spinRadius;
    protected final int cooldownTicks;
    protected final double extraReachSq;

    protected int attackTick = 0;
    protected int cooldown = 0;

    protected int spinHitsDone = 0;
    protected int spinHitCooldown = 0;

    public ElectricSpinAttackGoal(
            T entity,
            double speedModifier,
            boolean followingTargetEvenIfNotSeen,
            int spinAnimTicks,
            int spinDamageStartTick,
            int spinHitCount,
            int spinHitInterval,
            double spinRadius,
            int cooldownTicks,
            double extraReachSq
    ) {
        super(entity, speedModifier, followingTargetEvenIfNotSeen);

        this.entity = entity;
        this.spinAnimTicks = spinAnimTicks;
        this.spinDamageStartTick = spinDamageStartTick;
        this.spinHitCount = spinHitCount;
        this.spinHitInterval = spinHitInterval;
        this.spinRadius = spinRadius;
        this.cooldownTicks = cooldownTicks;
        this.extraReachSq = extraReachSq;
    }

    @Override
    public boolean canUse() {
        if (mob instanceof AbstractCogMonster cog && cog.isCogElectroshocked()) {
            return false;
        }
        // A mob that is already spinning cannot start the goal again.
        return super.canUse() && !entity.isSpinning();
    }

    @Override
    public boolean canContinueToUse() {
        if (mob instanceof AbstractCogMonster cog && cog.isCogElectroshocked()) {
            return false;
        }
        LivingEntity target = mob.getTarget();
        return mob.isAlive()
                && !mob.isDeadOrDying()
                && target != null
                && target.isAlive()
                && (super.canContinueToUse() || attackTick > 0);
    }

    @Override
    public void start() {
        super.start();
        resetAttackState();
    }

    @Override
    public void stop() {
        super.stop();
        resetAttackState();
    }

    @Override
    public void tick() {
        if (mob instanceof AbstractCogMonster cog && cog.isCogElectroshocked()) {
            resetAttackState();
            mob.getNavigation().stop();
            return;
        }

        LivingEntity target = mob.getTarget();
        if (!(mob.isAlive() && !mob.isDeadOrDying() && target != null && target.isAlive())) {
            resetAttackState();
            return;
        }

        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);

        // The cooldown keeps falling during the spin, so the spin's own length counts toward it.
        if (cooldown > 0) {
            cooldown--;
        }

        if (attackTick > 0) {
            // beginSpinAttack sets the counter to 1 and the next tick raises it to 2. Damage
            // starts once the counter reaches spinDamageStartTick, and the spin ends when it
            // reaches spinAnimTicks.
            attackTick++;

            spawnElectricParticles();

            if (attackTick >= spinDamageStartTick) {
                tickSpinDamage();
            }

            if (attackTick >= spinAnimTicks) {
                finishAttack();
            }

            return;
        }

        double distSq = mob.distanceToSqr(target);
        // Example: with the reach 2.04 computed below and extraReachSq 2.0, a spin starts within
        // about 2.0 blocks (distance squared ≤ 4.04).
        double reachSq = getCustomAttackReachSqr(target) + extraReachSq;

        if (distSq <= reachSq && cooldown <= 0) {
            beginSpinAttack();
            return;
        }

        // Out of reach or on cooldown, the base goal's tick handles pathing toward the target.
        super.tick();
    }

    protected void checkAndPerformAttack(LivingEntity enemy) {
        // Regular melee hits are replaced by the spin attack.
    }

    protected void beginSpinAttack() {
        attackTick = 1;
        cooldown = cooldownTicks;

        spinHitsDone = 0;
        spinHitCooldown = 0;

        entity.setSpinning(true);

        // While spinning, only the spinning flag is raised; attacking stays false.
        entity.setAttacking(false);
    }

    protected void tickSpinDamage() {
        if (spinHitsDone >= spinHitCount) {
            return;
        }

        if (spinHitCooldown > 0) {
            spinHitCooldown--;
            return;
        }

        applySpinHit();
        spinHitsDone++;

        // Example: with an interval of 5, one hit lands, four ticks are skipped, and the next hit
        // lands on the fifth tick after.
        spinHitCooldown = spinHitInterval - 1;
    }

    protected void applySpinHit() {
        // The box is grown by the radius on every axis, including up and down. Every other living
        // entity inside is hit, with no ally filter.
        AABB hitBox = mob.getBoundingBox().inflate(spinRadius);

        List<LivingEntity> victims = mob.level().getEntitiesOfClass(
                LivingEntity.class,
                hitBox,
                candidate -> candidate != mob && candidate.isAlive()
        );

        for (LivingEntity victim : victims) {
            prepareVictimForSpinHit(victim);
            dealSpinDamage(victim);
            applySpinKnockback(victim);
        }
    }

    protected void prepareVictimForSpinHit(LivingEntity victim) {
        // Clearing these timers lets successive spin hits land even inside the usual post-hurt
        // invulnerability window.
        victim.invulnerableTime = 0;
        victim.hurtTime = 0;
    }

    protected void dealSpinDamage(LivingEntity victim) {
        float baseDamage = (float) mob.getAttributeValue(Attributes.ATTACK_DAMAGE);

        float spinDamage = baseDamage * getSpinDamageMultiplier();

        // Example: attack damage 8 × 0.55 gives 4.4. A zero or negative attribute results in no
        // hit at all.
        if (spinDamage <= 0.0F) {
            return;
        }

        boolean damaged = victim.hurt(mob.damageSources().mobAttack(mob), spinDamage);

        if (damaged) {
            entity.onSuccessfulMeleeHit(victim);
        }
    }

    protected float getSpinDamageMultiplier() {
        return 0.55F;
    }

    protected void applySpinKnockback(LivingEntity victim) {
        double dx = victim.getX() - mob.getX();
        double dz = victim.getZ() - mob.getZ();

        // The 0.001 floor avoids dividing by zero when the victim is at the mob's exact x/z.
        // Knockback pushes opposite the given direction, so negating the offset sends victims away
        // from the mob.
        double len = Math.max(0.001D, Math.sqrt(dx * dx + dz * dz));

        victim.knockback(0.45F, -dx / len, -dz / len);
    }

    protected void spawnElectricParticles() {
        if (mob.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ModParticles.ELECTROSHOCK_SPARK.get(),
                    mob.getX(),
                    mob.getY() + mob.getBbHeight() * 0.55D,
                    mob.getZ(),
                    4,
                    spinRadius * 0.35D,
                    0.45D,
                    spinRadius * 0.35D,
                    0.03D
            );
        }
    }

    /**
     * Unlike resetAttackState, this keeps the cooldown, so the next spin waits for it.
     */
    protected void finishAttack() {
        attackTick = 0;
        spinHitsDone = 0;
        spinHitCooldown = 0;

        entity.setSpinning(false);
        entity.setAttacking(false);
    }

    protected void resetAttackState() {
        attackTick = 0;
        // Clearing the cooldown here means a stop, start or electroshock lets the next spin begin
        // right away.
        cooldown = 0;
        spinHitsDone = 0;
        spinHitCooldown = 0;

        entity.setSpinning(false);
        entity.setAttacking(false);
    }

    protected double getCustomAttackReachSqr(LivingEntity target) {
        float mobWidth = mob.getBbWidth();
        float targetWidth = target.getBbWidth();

        // Squares twice the mob's width and adds the target's width unsquared; for example, width
        // 0.6 for both gives 1.44 + 0.6 = 2.04.
        return mobWidth * 2.0F * mobWidth * 2.0F + targetWidth;
    }
}
