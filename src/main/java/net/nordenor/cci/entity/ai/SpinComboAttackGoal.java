/*
 * Melee goal that replaces the parent's hits with timed attack cycles. Each cycle is either a
 * single hit at a set tick of an animation, or a spin that strikes every living entity within a
 * radius several times. tick() advances a running cycle; otherwise it starts one when the target
 * is in reach and the cooldown has run out; otherwise it hands off to the parent's chasing. The
 * entity's spinning and attacking flags are set when a cycle begins and cleared when it ends or on
 * reset. An electroshocked cog monster has its state reset and stops moving.
 */
package net.nordenor.cci.entity.ai;

import java.util.List;

import net.nordenor.cci.entity.base.AbstractCogMonster;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.ItemAbilities;

public class SpinComboAttackGoal<T extends PathfinderMob & Enemy & TimedMeleeAttacker & SpinComboAttacker>
        extends MeleeAttackGoal {

    protected final T entity;

    protected final int normalAnimTicks;
    protected final int normalDamageTick;

    protected final int spinAnimTicks;
    protected final int spinDamageStartTick;
    protected final int spinHitCount;
    protected final int spinHitInterval;
    protected final double spinRadius;

    protected final int cooldownTicks;
    protected final double extraReachSq;

    protected final boolean normalAttackCanBreakShield;
    protected final float normalAttackShieldBreakChance;

    protected final boolean spinAttackCanBreakShield;
    protected final float spinAttackShieldBreakChance;

    /**
     * Ticks into the current cycle; 0 means no cycle is running, and beginAttack sets it to 1.
     */
    protected int attackTick = 0;
    /**
     * Ticks until another cycle may begin. It also counts down during cycles, so it measures from
     * the start of the previous cycle.
     */
    protected int cooldown = 0;

    protected boolean normalDamageApplied = false;
    protected boolean doingSpin = false;

    protected int spinHitsDone = 0;
    protected int spinHitCooldown = 0;

    public SpinComboAttackGoal(
            T entity,
            double speedModifier,
            boolean followingTargetEvenIfNotSeen,

            int normalAnimTicks,
            int normalDamageTick,

            int spinAnimTicks,
            int spinDamageStartTick,
            int spinHitCount,
            int spinHitInterval,
            double spinRadius,

            int cooldownTicks,
            double extraReachSq,
            boolean normalAttackCanBreakShield,
            float normalAttackShieldBreakChance,
            boolean spinAttackCanBreakShield,
            float spinAttackShieldBreakChance
    ) {
        super(entity, speedModifier, followingTargetEvenIfNotSeen);

        this.entity = entity;

        this.normalAnimTicks = normalAnimTicks;
        this.normalDamageTick = normalDamageTick;

        this.spinAnimTicks = spinAnimTicks;
        this.spinDamageStartTick = spinDamageStartTick;
        this.spinHitCount = spinHitCount;
        this.spinHitInterval = spinHitInterval;
        this.spinRadius = spinRadius;

        this.cooldownTicks = cooldownTicks;
        this.extraReachSq = extraReachSq;

        this.normalAttackCanBreakShield = normalAttackCanBreakShield;
        this.normalAttackShieldBreakChance = normalAttackShieldBreakChance;

        this.spinAttackCanBreakShield = spinAttackCanBreakShield;
        this.spinAttackShieldBreakChance = spinAttackShieldBreakChance;
    }

    public SpinComboAttackGoal(
            T entity,
            double speedModifier,
            boolean followingTargetEvenIfNotSeen,
            int normalAnimTicks,
            int normalDamageTick,
            int spinAnimTicks,
            int spinDamageStartTick,
            int spinHitCount,
            int spinHitInterval,
            double spinRadius,
            int cooldownTicks,
            double extraReachSq
    ) {
        this(
                entity,
                speedModifier,
                followingTargetEvenIfNotSeen,

                normalAnimTicks,
                normalDamageTick,

                spinAnimTicks,
                spinDamageStartTick,
                spinHitCount,
                spinHitInterval,
                spinRadius,

                cooldownTicks,
                extraReachSq,

                false,
                0.0F,

                false,
                0.0F
        );
    }

    @Override
    public boolean canUse() {
        return !(this.mob instanceof AbstractCogMonster cog && cog.isCogElectroshocked())
                && super.canUse()
                && !this.entity.isSpinning();
    }

    @Override
    public boolean canContinueToUse() {
        if (this.mob instanceof AbstractCogMonster cog && cog.isCogElectroshocked()) {
            return false;
        }

        if (!this.mob.isAlive() || this.mob.isDeadOrDying()) {
            return false;
        }

        LivingEntity target = this.mob.getTarget();

        if (target == null || !target.isAlive()) {
            return false;
        }

        // A running cycle keeps the goal alive even when the parent would give up, so an animation
        // already begun is not cut off.
        return super.canContinueToUse() || this.attackTick > 0;
    }

    @Override
    public void start() {
        super.start();
        resetAllAttackState();
    }

    @Override
    public void stop() {
        super.stop();
        resetAllAttackState();
    }

    @Override
    public void tick() {
        if (this.mob instanceof AbstractCogMonster cog && cog.isCogElectroshocked()) {
            resetAllAttackState();
            this.mob.getNavigation().stop();
            return;
        }

        if (!this.mob.isAlive() || this.mob.isDeadOrDying()) {
            resetAllAttackState();
            return;
        }

        LivingEntity target = this.mob.getTarget();

        if (target == null || !target.isAlive()) {
            resetAllAttackState();
            return;
        }

        this.mob.getLookControl().setLookAt(target, 30.0F, 30.0F);

        if (this.cooldown > 0) {
            this.cooldown--;
        }

        // Incrementing before the step means the first tick after beginAttack sees attackTick 2.
        // The end check follows the step, so on the tick that reaches the animation length the
        // step runs once more before the cycle finishes.
        if (this.attackTick > 0) {
            this.attackTick++;

            if (this.doingSpin) {
                tickSpinAttack();
            } else {
                tickNormalAttack(target);
            }

            int maxTicks = this.doingSpin ? this.spinAnimTicks : this.normalAnimTicks;

            if (this.attackTick >= maxTicks) {
                finishAttackCycle();
            }

            return;
        }

        double distSq = this.mob.distanceToSqr(target);
        // Both terms are squared distances, recomputed from the box widths on each tick.
        double reachSq = getCustomAttackReachSqr(target) + this.extraReachSq;

        if (distSq <= reachSq && this.cooldown <= 0) {
            beginAttack(target);
            return;
        }

        // The parent tick runs only when no cycle starts; it moves toward the target, and its
        // attack hook is emptied below.
        super.tick();
    }

    @Override
    protected void checkAndPerformAttack(LivingEntity target) {
        // Hits come only from the timed and spin attacks of this goal.
    }

    protected void beginAttack(LivingEntity target) {
        this.attackTick = 1;
        this.cooldown = this.cooldownTicks;
        this.normalDamageApplied = false;
        this.spinHitsDone = 0;
        this.spinHitCooldown = 0;

        // Chosen once per cycle, so a cycle never switches between spin and normal after it
        // begins.
        this.doingSpin = shouldUseSpin(target);

        if (this.doingSpin) {
            this.entity.setSpinning(true);
            this.entity.setAttacking(false);
        } else {
            this.entity.setSpinning(false);
            this.entity.setAttacking(true);
        }
    }

    protected void tickNormalAttack(LivingEntity target) {
        if (!this.mob.isAlive() || this.mob.isDeadOrDying()) {
            return;
        }

        if (this.normalDamageApplied) {
            return;
        }

        // The hit lands on the first tick at or past normalDamageTick; the flag blocks a second
        // hit in the same cycle.
        if (this.attackTick >= this.normalDamageTick) {
            applyNormalHit(target);
            this.normalDamageApplied = true;
        }
    }

    protected void tickSpinAttack() {
        if (!this.mob.isAlive() || this.mob.isDeadOrDying()) {
            return;
        }

        if (this.attackTick < this.spinDamageStartTick) {
            return;
        }

        // Hits stop after spinHitCount; if spinAnimTicks ends the cycle sooner, fewer hits land.
        if (this.spinHitsDone >= this.spinHitCount) {
            return;
        }

        // With interval 4, a hit sets the wait to 3. The next three ticks only count down and the
        // fourth strikes again, so one hit lands every four ticks.
        if (this.spinHitCooldown > 0) {
            this.spinHitCooldown--;
            return;
        }

        applySpinHit();

        this.spinHitsDone++;
        this.spinHitCooldown = this.spinHitInterval - 1;
    }

    protected boolean shouldUseSpin(LivingEntity target) {
        List<LivingEntity> nearbyTargets = this.mob.level().getEntitiesOfClass(
                LivingEntity.class,
                this.mob.getBoundingBox().inflate(this.spinRadius),
                candidate -> candidate != this.mob && candidate.isAlive()
        );

        // Two or more living entities other than the mob, of any kind, within spinRadius of its
        // box force a spin; otherwise getSpinChance decides, 25% by default.
        if (nearbyTargets.size() >= 2) {
            return true;
        }

        return this.mob.getRandom().nextFloat() < getSpinChance();
    }

    /**
     * Subclasses can override this and getSpinDamageMultiplier to tune the spin.
     */
    protected float getSpinChance() {
        return 0.25F;
    }

    protected float getSpinDamageMultiplier() {
        return 0.5F;
    }

    protected void applyNormalHit(LivingEntity target) {
        if (!this.mob.isAlive() || this.mob.isDeadOrDying()) {
            return;
        }

        if (!target.isAlive()) {
            return;
        }

        double distSq = this.mob.distanceToSqr(target);
        double reachSq = getCustomAttackReachSqr(target) + this.extraReachSq;

        // Reach is checked again at the damage tick, so a target that stepped away during the
        // wind-up gets neither a hit nor a shield check.
        if (distSq <= reachSq) {
            boolean damaged = this.mob.doHurtTarget(target);

            if (damaged) {
                this.entity.onSuccessfulMeleeHit(target);
            }

            tryBreakShield(
                    target,
                    this.normalAttackCanBreakShield,
                    this.normalAttackShieldBreakChance
            );
        }
    }

    protected void applySpinHit() {
        if (!this.mob.isAlive() || this.mob.isDeadOrDying()) {
            return;
        }

        AABB hitBox = this.mob.getBoundingBox().inflate(this.spinRadius);

        // Victims are every living entity in range, not only the target. Each one has its
        // invulnerability cleared, then takes damage, then knockback, in that order.
        List<LivingEntity> victims = this.mob.level().getEntitiesOfClass(
                LivingEntity.class,
                hitBox,
                candidate -> candidate != this.mob && candidate.isAlive()
        );

        for (LivingEntity victim : victims) {
            prepareVictimForSpinHit(victim);
            dealSpinDamage(victim);
            applySpinKnockback(victim);
        }
    }

    protected void prepareVictimForSpinHit(LivingEntity victim) {
        // Clear invulnerability frames so each spin hit can land
        victim.invulnerableTime = 0;
        victim.hurtTime = 0;
    }

    protected void dealSpinDamage(LivingEntity victim) {
        if (!this.mob.isAlive() || this.mob.isDeadOrDying()) {
            return;
        }

        if (!victim.isAlive()) {
            return;
        }

        // The mob's attack damage attribute scaled by getSpinDamageMultiplier, so 8 attack damage
        // gives 4 per spin hit. A result of zero or less deals nothing and skips the shield check.
        float baseDamage = (float) this.mob.getAttributeValue(Attributes.ATTACK_DAMAGE);
        float spinDamage = baseDamage * getSpinDamageMultiplier();

        if (spinDamage <= 0.0F) {
            return;
        }

        boolean damaged = victim.hurt(
                this.mob.damageSources().mobAttack(this.mob),
                spinDamage
        );

        if (damaged) {
            this.entity.onSuccessfulMeleeHit(victim);
        }

        // The shield check runs whether or not the damage was applied.
        tryBreakShield(
                victim,
                this.spinAttackCanBreakShield,
                this.spinAttackShieldBreakChance
        );
    }

    protected void applySpinKnockback(LivingEntity victim) {
        if (!this.mob.isAlive() || this.mob.isDeadOrDying()) {
            return;
        }

        double dx = victim.getX() - this.mob.getX();
        double dz = victim.getZ() - this.mob.getZ();

        // The 0.001 floor avoids dividing by zero when the victim stands exactly at the mob's
        // position.
        double len = Math.max(0.001D, Math.sqrt(dx * dx + dz * dz));

        // Passing the negated offset makes knockback push the victim away from the mob.
        victim.knockback(
                0.8000000119209290D,
                -dx / len,
                -dz / len
        );
    }

    /**
     * Only a player actively blocking with an item that can perform the shield-block action
     * qualifies. The roll then succeeds with the given chance, for example 0.3 for 30%.
     */
    protected void tryBreakShield(LivingEntity target, boolean enabled, float chance) {
        if (!enabled) {
            return;
        }

        if (chance <= 0.0F) {
            return;
        }

        if (!(target instanceof Player player)) {
            return;
        }

        if (!player.isBlocking()) {
            return;
        }

        ItemStack active = player.getUseItem();

        if (active.isEmpty()) {
            return;
        }

        if (!active.canPerformAction(ItemAbilities.SHIELD_BLOCK)) {
            return;
        }

        if (this.mob.getRandom().nextFloat() < chance) {
            // On success the item goes on a 100-tick cooldown and the player stops using it.
            player.getCooldowns().addCooldown(active.getItem(), 100);
            player.stopUsingItem();
            player.level().broadcastEntityEvent(player, (byte) 30);
        }
    }

    /**
     * Ends a cycle but keeps the running cooldown. resetAllAttackState also zeroes it, so after a
     * reset an attack may start on the next in-reach tick.
     */
    protected void finishAttackCycle() {
        this.attackTick = 0;
        this.normalDamageApplied = false;

        this.spinHitsDone = 0;
        this.spinHitCooldown = 0;

        this.entity.setSpinning(false);
        this.entity.setAttacking(false);

        this.doingSpin = false;
    }

    protected void resetAllAttackState() {
        this.attackTick = 0;
        this.cooldown = 0;

        this.normalDamageApplied = false;
        this.spinHitsDone = 0;
        this.spinHitCooldown = 0;
        this.doingSpin = false;

        this.entity.setSpinning(false);
        this.entity.setAttacking(false);
    }

    protected double getCustomAttackReachSqr(LivingEntity target) {
        float mobWidth = this.mob.getBbWidth();
        float targetWidth = target.getBbWidth();

        // Twice the mob's width, squared, plus the target's width unsquared: a 0.6-wide mob
        // against a 0.6-wide target gives 1.44 + 0.6 = 2.04.
        return mobWidth * 2.0F * mobWidth * 2.0F + targetWidth;
    }
}
