// Stand-in for net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

/** Fired when a blocking entity's shield meets damage: whether it blocks, how much damage is blocked, and the shield's wear. */
public class LivingShieldBlockEvent extends LivingEvent implements ICancellableEvent {
    private final DamageSource source;
    private final float originalDamage;
    private final boolean originalBlocked;
    private boolean blocked;
    private float blockedDamage;
    private float shieldDamage;

    public LivingShieldBlockEvent(LivingEntity blocker, DamageSource source, float damage, boolean originalBlocked) {
        super(blocker);
        this.source = source; this.originalDamage = damage; this.originalBlocked = originalBlocked;
        this.blocked = originalBlocked; this.blockedDamage = damage; this.shieldDamage = damage;
    }

    public DamageSource getDamageSource() { return source; }
    public float getBlockedDamage() { return blockedDamage; }
    public void setBlockedDamage(float damage) { blockedDamage = Math.max(0.0F, Math.min(damage, originalDamage)); }
    public float shieldDamage() { return blocked ? shieldDamage : 0.0F; }
    public float getShieldDamage() { return shieldDamage(); }
    public void setShieldDamage(float damage) { shieldDamage = damage; }
    public boolean getBlocked() { return blocked; }
    public void setBlocked(boolean blocked) { this.blocked = blocked; }
}
