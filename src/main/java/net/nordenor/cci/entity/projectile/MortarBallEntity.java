/*
 * Defines a mortar round that arcs, strikes, pauses, then explodes. The first entity or block hit
 * on the server pins it at the impact point and starts a countdown, and an entity hit also deals 4
 * direct damage. After that, tick only runs the countdown until explode fires. A round that never
 * hits anything explodes after 100 ticks. The explosion size, block damage and delay come from
 * Config.MORTAR_BALL_EXPLOSION. It differs from the cannon ball in gravity, direct damage and
 * launch sound.
 */
package net.nordenor.cci.entity.projectile;

import com.simibubi.create.AllSoundEvents;

import net.nordenor.cci.Config;
import net.nordenor.cci.registry.ModEntities;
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
import net.minecraft.world.phys.Vec3;

public class MortarBallEntity extends ThrowableItemProjectile {
    private static final int LIFETIME_TICKS = 100;

    private static final float DIRECT_DAMAGE = 4.0f;

    private static final float GRAVITY = 0.035F;

    /**
     * A value of -1 means the round is in flight. A value of 0 or more counts the remaining armed
     * ticks.
     */
    private int impactExplosionDelay = -1;

    private boolean hasExploded = false;

    public MortarBallEntity(EntityType<? extends MortarBallEntity> type, Level level) {
        super(type, level);
    }

    public MortarBallEntity(Level level, LivingEntity shooter) {
        super(ModEntities.MORTAR_BALL_ENTITY.get(), shooter, level);
    }

    @Override
    protected Item getDefaultItem() {
        return Items.FIRE_CHARGE;
    }

    @Override
    public void tick() {
        // Skipping super.tick while armed freezes the round in place and turns off collision
        // detection.
        if (impactExplosionDelay >= 0) {
            this.setDeltaMovement(Vec3.ZERO);
            this.noPhysics = true;

            // Because of the post-decrement, a configured delay of 0 explodes on the first armed
            // tick and a delay of N on armed tick N+1.
            if (impactExplosionDelay-- <= 0) {
                explode();
            }
            return;
        }

        super.tick();

        // A round in flight past tick 100 detonates where it is. Clients return early inside
        // explode.
        if (this.tickCount > LIFETIME_TICKS) {
            explode();
            return;
        }

        if (this.level().isClientSide) {
            this.level().addParticle(
                    ParticleTypes.SMOKE,
                    this.getX(), this.getY() + 0.1, this.getZ(),
                    0, 0, 0
            );
        }

        if (this.tickCount == 1 && !this.level().isClientSide) {
            // Create's FWOOMP launch sound plays once, on the server, to all nearby players.
            this.level().playSound(null, this.blockPosition(), AllSoundEvents.FWOOMP.getMainEvent(), SoundSource.HOSTILE, 1.75F, 1.0F);
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);

        // Damage and arming happen only for the first contact. Later hits during the countdown are
        // ignored.
        if (!this.level().isClientSide && impactExplosionDelay < 0) {
            Entity hit = result.getEntity();
            Entity owner = this.getOwner();

            hit.hurt(this.damageSources().thrown(this, owner), DIRECT_DAMAGE);
            armDelayedExplosion(result.getLocation());
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);

        if (!this.level().isClientSide && impactExplosionDelay < 0) {
            armDelayedExplosion(result.getLocation());
        }
    }

    /**
     * Snapping to the hit location and zeroing motion keeps the blast at the point of impact.
     */
    private void armDelayedExplosion(Vec3 location) {
        this.setPos(location.x, location.y, location.z);
        this.setDeltaMovement(Vec3.ZERO);
        this.noPhysics = true;
        this.impactExplosionDelay = Config.MORTAR_BALL_EXPLOSION.values().impactExplosionDelayTicks();
    }

    private void explode() {
        // The server-side flag limits the round to exactly one explosion.
        if (this.level().isClientSide || hasExploded) return;
        hasExploded = true;

        Config.ProjectileExplosionSettingsData explosion = Config.MORTAR_BALL_EXPLOSION.values();

        this.level().explode(
                this,
                this.getX(), this.getY(), this.getZ(),
                explosion.explosionRadius(),
                CciProjectileUtil.blockInteraction(explosion.blockDamage())
        );

        this.discard();
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        // Hits against the shooter are filtered out before the vanilla checks.
        return CciProjectileUtil.canHitNonOwner(this, entity) && super.canHitEntity(entity);
    }

    @Override
    protected double getDefaultGravity() {
        // Gravity of 0.035 per tick makes the arc steeper than the cannon ball's.
        return GRAVITY;
    }
}
