package net.nordenor.cci.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModEntities;
import net.minecraft.world.effect.MobEffectInstance;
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
 * Rock thrown by the carriers. It falls with the normal thrown-item gravity, damages the living
 * entity it hits and gives it its impact effects, then breaks; it also breaks on any block.
 */
public class RockProjectileEntity extends ThrowableItemProjectile {
    private static final float DAMAGE = 4.0f;

    /**
     * Applied on every hit that deals damage. A fresh rock holds one default entry, a 20-tick
     * (1 second) stun; throwers clear it to set their own.
     */
    private final List<MobEffectInstance> impactEffects = new ArrayList<>();

    public RockProjectileEntity(EntityType<? extends RockProjectileEntity> type, Level level) {
        super(type, level);
        impactEffects.add(new MobEffectInstance(ModEffects.STUNNED, 20, 0));
    }

    /**
     * The thrower becomes the owner, which canHitEntity and the damage source both use.
     */
    public RockProjectileEntity(Level level, LivingEntity thrower) {
        super(ModEntities.ROCK_PROJECTILE_ENTITY.get(), thrower, level);
        impactEffects.add(new MobEffectInstance(ModEffects.STUNNED, 20, 0));
    }

    public void clearImpactEffects() {
        impactEffects.clear();
    }

    public void addImpactEffect(MobEffectInstance effect) {
        impactEffects.add(effect);
    }

    @Override
    protected Item getDefaultItem() {
        return Items.COBBLESTONE;
    }

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        super.onHitEntity(hit);
        if (!this.level().isClientSide) {
            Entity owner = this.getOwner();
            // A blocked or otherwise refused hit gives no effects.
            if (hit.getEntity() instanceof LivingEntity living
                    && living.hurt(this.damageSources().thrown(this, owner), DAMAGE)) {
                for (MobEffectInstance effect : impactEffects) {
                    // Each target gets its own copy, so the stored entries never count down.
                    living.addEffect(new MobEffectInstance(effect), owner);
                }
            }
            this.discard();
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult hit) {
        super.onHitBlock(hit);
        if (!this.level().isClientSide) {
            this.discard();
        }
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        return CciProjectileUtil.canHitNonOwner(this, entity) && super.canHitEntity(entity);
    }
}
