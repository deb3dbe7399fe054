/*
 * Defines a gravity-affected projectile that explodes after a delay once it strikes something. The
 * first entity or block hit on the server snaps it to the impact point, stops it and starts a
 * countdown, and an entity hit also deals fixed direct damage. tick then runs the countdown
 * instead of normal flight until explode fires. A ball that never hits anything explodes in midair
 * after its lifetime. Explosion radius, block damage and delay come from
 * Config.CANNON_BALL_EXPLOSION, and impactExplosionDelay and hasExploded form the shared state
 * machine.
 */
package net.nordenor.cci.entity.projectile;

import net.nordenor.cci.Config;
import net.nordenor.cci.registry.ModEntities;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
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

public class CannonBallEntity extends ThrowableItemProjectile {
    private static final int LIFETIME_TICKS = 100;
    private static final float DIRECT_DAMAGE = 7.0f;
    private static final float GRAVITY = 0.02F;

    /**
     * A value of -1 means the ball is still flying. A value of 0 or more is the number of armed
     * ticks left before the explosion.
     */
    private int impactExplosionDelay = -1;

    private boolean hasExploded = false;

    public CannonBallEntity(EntityType<? extends CannonBallEntity> type, Level level) {
        super(type, level);
    }

    public CannonBallEntity(Level level, LivingEntity shooter) {
        super(ModEntities.CANNON_BALL_ENTITY.get(), shooter, level);
    }

    @Override
    protected Item getDefaultItem() {
        return Items.FIRE_CHARGE;
    }

    @Override
    public void tick() {
        // While armed, super.tick is skipped entirely, so the ball neither moves nor checks
        // collisions. Its motion is also zeroed every tick.
        if (impactExplosionDelay >= 0) {
            this.setDeltaMovement(Vec3.ZERO);
            this.noPhysics = true;

            // This is a post-decrement. With a delay of 2 the armed ticks see 2, 1 and then 0, so
            // the explosion fires on the third armed tick, one tick more than the configured
            // value.
            if(impactExplosionDelay-- <= 0) {
                explode();
            }
            return;
        }

        super.tick();

        // A ball still flying after 100 ticks explodes where it is, on tick 101. On the client
        // explode does nothing.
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
        // The launch sound plays once, from the server. A null player means every nearby player
        // hears it.
        if (this.tickCount == 1 && !this.level().isClientSide) {
            this.level().playSound(null, this.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.HOSTILE, 1.75F, 1.0F);
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);

        // The delay check stops a second contact from damaging again or restarting the countdown.
        // The hit does not need to be a living entity.
        if(!this.level().isClientSide && impactExplosionDelay < 0) {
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
     * Moving the ball to the exact hit location centres the coming explosion on the impact point.
     */
    private void armDelayedExplosion(Vec3 location) {
        this.setPos(location.x, location.y, location.z);
        this.setDeltaMovement(Vec3.ZERO);
        this.noPhysics = true;

        this.impactExplosionDelay = Config.CANNON_BALL_EXPLOSION.values().impactExplosionDelayTicks();
    }

    private void explode() {
        // hasExploded keeps the explosion to a single blast even if explode is reached again
        // before the discard takes effect.
        if (this.level().isClientSide || hasExploded) return;
        hasExploded = true;

        // The config is read again here rather than cached when the countdown started.
        Config.ProjectileExplosionSettingsData explosion = Config.CANNON_BALL_EXPLOSION.values();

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
        // The shooter is excluded. If there is no owner, no real entity equals null, so any entity
        // passes this check.
        return CciProjectileUtil.canHitNonOwner(this, entity) && super.canHitEntity(entity);
    }

    @Override
    protected double getDefaultGravity() {
        // Gravity of 0.02 per tick gives a flatter arc than the mortar ball's 0.035.
        return GRAVITY;
    }
}
