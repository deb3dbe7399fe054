/*
 * Keeps vanilla melee chasing but replaces the instant hit with a timed swing. Once the target is
 * within reach, a swing starts and counts ticks up to attackAnimTicks. It deals damage only at
 * damageTick, and only if the target is still in reach, then waits cooldownTicks. The mob is told
 * through setAttacking when a swing starts and ends, and through onSuccessfulMeleeHit when a hit
 * lands. A hit can also, by chance, put a blocking player's shield on cooldown.
 */
package net.nordenor.cci.entity.ai;

import net.nordenor.cci.entity.base.AbstractCogMonster;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.ItemAbilities;

public class TimedMeleeAttackGoal<T extends PathfinderMob & TimedMeleeAttacker> extends MeleeAttackGoal {

    private final T entity;

    private final int attackAnimTicks;
    private final int damageTick;
    private final int cooldownTicks;
    /**
     * Added to the computed squared reach, so it is in squared blocks.
     */
    private final double extraReachSq;

    private final boolean canBreakShield;
    private final float shieldBreakChance;

    private int attackTick = 0;
    /**
     * Ticks before a new swing may start. resetAttackState does not clear it, so it carries over a
     * stop and restart.
     */
    private int cooldown = 0;
    private boolean isAttacking = false;

    public TimedMeleeAttackGoal(T mob, double speed, boolean followTargetEvenIfNotSeen,
                                int attackAnimTicks, int damageTick, int cooldownTicks, double extraReachSq,
                                boolean canBreakShield, float shieldBreakChance) {
        super(mob, speed, followTargetEvenIfNotSeen);
        this.entity = mob;
        this.attackAnimTicks = attackAnimTicks;
        this.damageTick = damageTick;
        this.cooldownTicks = cooldownTicks;
        this.extraReachSq = extraReachSq;
        this.canBreakShield = canBreakShield;
        this.shieldBreakChance = shieldBreakChance;
    }

    public TimedMeleeAttackGoal(T mob, double speed, boolean followTargetEvenIfNotSeen,
                                int attackAnimTicks, int damageTick, int cooldownTicks, double extraReachSq) {
        this(mob, speed, followTargetEvenIfNotSeen, attackAnimTicks, damageTick, cooldownTicks, extraReachSq, false, 0f);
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

    private void resetAttackState() {
        this.attackTick = 0;
        this.isAttacking = false;
        this.entity.setAttacking(false);
    }

    @Override
    public void tick() {
        // While electroshocked the mob neither chases nor swings, and any swing in progress is
        // dropped. super.tick is skipped, so no path is followed.
        if (this.mob instanceof AbstractCogMonster cog && cog.isCogElectroshocked()) {
            resetAttackState();
            this.mob.getNavigation().stop();
            return;
        }

        super.tick();

        LivingEntity target = this.mob.getTarget();
        if (target == null) {
            resetAttackState();
            return;
        }

        double distSq = this.mob.distanceToSqr(target.getX(), target.getY(), target.getZ());
        double reachSq = getCustomAttackReachSqr(target) + this.extraReachSq;

        // Counts down only on ticks with a target, and blocks both starting and continuing swings.
        if (cooldown > 0) {
            cooldown--;
            return;
        }

        if (isAttacking) {
            // attackTick rises before the checks, so damage lands only when damageTick is between
            // 1 and attackAnimTicks. For example, 20 and 10 hit on the tenth swing tick and end
            // the swing on the twentieth.
            attackTick++;

            if (attackTick == damageTick && distSq <= reachSq) {
                boolean damaged = this.mob.doHurtTarget(target);

                if (damaged) {
                    this.entity.onSuccessfulMeleeHit(target);
                }

                // Runs even when doHurtTarget reports no damage, such as a blocked hit.
                tryBreakShield(target);
            }

            if (attackTick >= attackAnimTicks) {
                isAttacking = false;
                attackTick = 0;
                this.entity.setAttacking(false);
                cooldown = cooldownTicks;
            }

            return;
        }

        // A swing starts only from idle with the cooldown over, and needs no line of sight.
        if (distSq <= reachSq) {
            isAttacking = true;
            attackTick = 0;
            this.entity.setAttacking(true);
            this.mob.swing(InteractionHand.MAIN_HAND);
        }
    }

    // Damage is applied from tick() at damageTick instead.
    @Override
    protected void checkAndPerformAttack(LivingEntity enemy) {
    }

    @Override
    protected int getAttackInterval() {
        // E.g. a 20 tick swing plus 15 cooldown ticks gives 35.
        return this.attackAnimTicks + this.cooldownTicks;
    }

    protected double getCustomAttackReachSqr(LivingEntity target) {
        float mobWidth = this.mob.getBbWidth();
        float targetWidth = target.getBbWidth();
        // Doubles and squares the mob width, then adds the target width unsquared: two 0.6 wide
        // entities give 1.44 + 0.6 = 2.04.
        return mobWidth * 2.0F * mobWidth * 2.0F + targetWidth;
    }

    /**
     * Gives up unless breaking is enabled and the target is a player blocking with an item able to
     * shield-block.
     */
    private void tryBreakShield(LivingEntity target) {
        if (!this.canBreakShield) {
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

        // On a roll below shieldBreakChance, the shield goes on a 100 tick cooldown (5 seconds at
        // 20 ticks per second) and blocking stops.
        if (this.mob.getRandom().nextFloat() < this.shieldBreakChance) {
            player.getCooldowns().addCooldown(active.getItem(), 100);
            player.stopUsingItem();
            player.level().broadcastEntityEvent(player, (byte) 30);
        }
    }

}
