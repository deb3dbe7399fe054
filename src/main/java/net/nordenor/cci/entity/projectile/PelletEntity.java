/*
 * Fast pellet projectile that flies straight, leaves a smoke trail on the client and plays a shot
 * sound once on the server. It removes itself after its lifetime or at its first block or entity
 * hit. Entity hits deal the per-pellet damage to living targets, credited to the shooter through a
 * thrown damage source.
 */
package net.nordenor.cci.entity.projectile;

import net.nordenor.cci.registry.ModEntities;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

/**
 * Pellet projectile without gravity and with a short lifetime.
 */
public class PelletEntity extends ThrowableItemProjectile {
    /**
     * Checked after super.tick() with a strict greater-than, so the pellet runs through tick 40
     * and is discarded once tickCount reaches 41.
     */
    private static final int LIFETIME_TICKS = 40;
    private static final float GRAVITY = 0.0f; // disable gravity for pellet travel
    private float damage = 4.0f; // per-pellet damage

    public PelletEntity(EntityType<? extends PelletEntity> type, Level level) {
        super(type, level);
        this.setNoGravity(true);
    }

    public PelletEntity(Level level, LivingEntity shooter) {
        // Shooter-based constructor: the shooter becomes the owner, which onHitEntity credits for
        // the damage and canHitEntity hands to the shared helper.
        super(ModEntities.PELLET_ENTITY.get(), shooter, level);
        this.setNoGravity(true);
    }

    public void setDamage(float damage) { this.damage = damage; }
    public float getDamage() { return damage; }

    @Override
    protected Item getDefaultItem() {
        return Items.IRON_NUGGET;
    }

    @Override
    protected double getDefaultGravity() { return GRAVITY; }

    @Override
    public void tick() {
        super.tick();
        // Ensure no gravity
        if (!this.isNoGravity()) this.setNoGravity(true);
        // Expire after the lifetime
        if (this.tickCount > LIFETIME_TICKS) {
            discard();
            return;
        }
        // Visual trail on client
        if (this.level().isClientSide) {
            this.level().addParticle(ParticleTypes.SMOKE, this.getX(), this.getY() + 0.1, this.getZ(), 0.0, 0.0, 0.0);
        }
        // Play a muzzle-like sound on first tick
        if (this.tickCount == 1 && !this.level().isClientSide) {
            // A null player sends the sound to every nearby listener, the shooter included; the
            // server-side check keeps it from being played twice.
            this.level().playSound(null, this.blockPosition(), ModSounds.GUN_SHOOT.get(), SoundSource.HOSTILE, 1.75f, 1.0f);
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        super.onHitEntity(hit);
        if (!this.level().isClientSide) {
            Entity entity = hit.getEntity();
            Entity owner = this.getOwner();
            // Non-living targets take no damage but still stop the pellet, and a damage of zero or
            // less skips the hurt call; the owner may be null, leaving the source without an
            // attacker.
            if (damage > 0f && entity instanceof LivingEntity living) {
                living.hurt(this.level().damageSources().thrown(this, owner), damage);
            }
            this.discard();
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult hit) {
        super.onHitBlock(hit);
        // Pellets are discarded on block hit
        if (!this.level().isClientSide) {
            this.discard();
        }
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        // Both the shared non-owner rule and the base projectile rule must accept the entity.
        return CciProjectileUtil.canHitNonOwner(this, entity) && super.canHitEntity(entity);
    }
}
