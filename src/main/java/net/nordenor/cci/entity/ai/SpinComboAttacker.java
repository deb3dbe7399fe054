/*
 * Lets an attack goal set and read the entity's spinning state.
 */
package net.nordenor.cci.entity.ai;

public interface SpinComboAttacker {
    void setSpinning(boolean spinning);

    boolean isSpinning();
}
