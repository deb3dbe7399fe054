package net.nordenor.cci.entity.ai;

import java.util.EnumSet;

import net.nordenor.cci.entity.base.AbstractCogMonster;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Plays the host's call animation and summons an assistant drone once the
 * animation reaches the configured call tick.
 */
public class CogMechanistCallAssistantGoal<T extends AbstractCogMonster & AssistantCallingMob> extends Goal {
    private final T mechanist;
    private final int animationLength;
    private final int callTick;

    /**
     * This counts goal ticks since start and is compared against both callTick and
     * animationLength.
     */
    private int ticks;
    private boolean called;

    public CogMechanistCallAssistantGoal(T mechanist, int animationLength, int callTick) {
        this.mechanist = mechanist;
        this.animationLength = animationLength;
        this.callTick = callTick;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (mechanist.isCogElectroshocked()) return false;
        return mechanist.canCallAssistant();
    }

    @Override
    public boolean canContinueToUse() {
        // The goal ends after animationLength ticks, or early on death or electroshock; stop then
        // clears the calling flag in every case.
        return ticks < animationLength && !mechanist.isDeadOrDying() && !mechanist.isCogElectroshocked();
    }

    @Override
    public void start() {
        ticks = 0;
        called = false;
        mechanist.getNavigation().stop();
        mechanist.setCallingAssistant(true);
    }

    @Override
    public void stop() {
        mechanist.setCallingAssistant(false);
    }

    /**
     * Without this, the goal would only tick every other game tick, doubling the real length of
     * the animation and the call delay.
     */
    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        // Navigation is stopped every tick, not just in start, because other code may issue new
        // paths mid-animation.
        mechanist.getNavigation().stop();
        // Hold ground while summoning, but still let gravity run.
        mechanist.setDeltaMovement(0, mechanist.getDeltaMovement().y, 0);

        LivingEntity target = mechanist.getTarget();
        if (target != null) {
            mechanist.getLookControl().setLookAt(target, 30.0F, 30.0F);
        }

        // Summon once at the call tick. If it couldn't be placed yet, the goal
        // keeps running and retries on later ticks.
        if (!called && ticks >= callTick) {
            called = mechanist.callAssistantDrone();
        }

        ticks++;
    }
}
