// Stand-in for net.minecraft.world.entity.ai.goal.GoalSelector (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Runs goals by priority: each flag (MOVE, LOOK, JUMP, TARGET) is held by at most one running goal. */
public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        @Override
        public boolean canUse() {
            return false;
        }
    }) {
        @Override
        public boolean isRunning() {
            return false;
        }
    };
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public GoalSelector() {
    }

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return availableGoals;
    }

    private static boolean goalCanBeReplacedForAllFlags(WrappedGoal goal, Map<Goal.Flag, WrappedGoal> locked) {
        for (Goal.Flag flag : goal.getFlags()) {
            if (!locked.getOrDefault(flag, NO_GOAL).canBeReplacedBy(goal)) return false;
        }
        return true;
    }

    /** Stops goals that may no longer run, starts usable ones whose flags are free or held by a lower priority, then ticks the running ones. */
    public void tick() {
        for (WrappedGoal goal : availableGoals) {
            if (goal.isRunning() && !goal.canContinueToUse()) {
                goal.stop();
            }
        }
        lockedFlags.entrySet().removeIf(entry -> !entry.getValue().isRunning());
        for (WrappedGoal goal : availableGoals) {
            if (!goal.isRunning() && goalCanBeReplacedForAllFlags(goal, lockedFlags) && goal.canUse()) {
                for (Goal.Flag flag : goal.getFlags()) {
                    lockedFlags.getOrDefault(flag, NO_GOAL).stop();
                    lockedFlags.put(flag, goal);
                }
                goal.start();
            }
        }
        tickRunningGoals(true);
    }

    /** Ticks the running goals; with tickAllRunning false only those that require an update every tick. */
    public void tickRunningGoals(boolean tickAllRunning) {
        for (WrappedGoal goal : availableGoals) {
            if (goal.isRunning() && (tickAllRunning || goal.requiresUpdateEveryTick())) {
                goal.tick();
            }
        }
    }
}
