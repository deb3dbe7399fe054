package net.nordenor.cci.entity.ai;

/**
 * Implemented by mobs that can call in an assistant drone, driven by
 * {@link CogMechanistCallAssistantGoal}.
 */
public interface AssistantCallingMob {
    /** Whether this mob may currently call in a new assistant. */
    boolean canCallAssistant();

    /** Sets whether this mob is currently playing its call animation. */
    void setCallingAssistant(boolean calling);

    /**
     * Spawns the summoned assistant drone.
     * @return true if an assistant was actually spawned; false if it couldn't be
     *         placed now, in which case the call should be retried.
     */
    boolean callAssistantDrone();
}
