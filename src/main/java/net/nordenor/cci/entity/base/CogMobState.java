/*
 * Cog mob states, synced by ordinal, so constant order matters.
 */
package net.nordenor.cci.entity.base;

public enum CogMobState {
    IDLE,
    MOVING,
    MELEE_ATTACKING,
    SPIN_ATTACKING,
    DRILLING,
    ELECTROSHOCKED,
    DYING,
    CALLING_ASSISTANT
}
