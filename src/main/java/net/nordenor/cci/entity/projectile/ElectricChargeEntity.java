/*
 * Defines a straight-flying charge with gravity disabled that lives at most 100 ticks and is
 * discarded on its first block or entity hit. On a living target it deals the configured damage.
 * If the hit registers and the target's remaining health is 50 or less, or the limit is switched
 * off, it also applies ELECTROSHOCK with the configured parameters. When the hit does not
 * register, a blocking player holding a shield-like item takes durability loss on that item
 * instead. The setters change fields that are read only at impact, so they must be called before
 * the charge hits.
 */
package net.nordenor.cci.entity.projectile;

import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModEntities;
import net.nordenor.cci.registry.ModItems;
import net.nordenor.cci.registry.ModParticles;
import net.nordenor.cci.registry.ModSounds;
import net.nordenor.cci.registry.ModTags;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.neoforge.common.ItemAbilities;

public class ElectricChargeEntity extends ThrowableItemProjectile {
    private static final int LIFETIME_TICKS = 100;
    private static final float HP_LIMIT_TO_APPLY_EFFECT = 50.0F;

    private float damage = 1.0F;

    private int effectDuration = 120;
    private int effectAmplifier = 0;
    private boolean effectAmbient = false;
    private boolean effectShowParticles = false;
    private boolean effectShowIcon = true;

    private boolean ignoreHpLimit = false;

    public ElectricChargeEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
        this.setNoGravity(true);
    }

    public ElectricChargeEntity(Level level, LivingEntity owner) {
        this(ModEntities.ELECTRIC_CHARGE_ENTITY.get(), level);
        this.setOwner(owner);
        // The charge starts 0.10 below the owner's eye, at the owner's x and z.
        this.setPos(owner.getX(), owner.getEyeY() - 0.10, owner.getZ());
    }

    public void setIgnoreHpLimit(boolean ignoreHpLimit) {
        this.ignoreHpLimit = ignoreHpLimit;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public float getDamage() {
        return this.damage;
    }

    public void setEffectParams(int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.effectDuration = duration;
        this.effectAmplifier = amplifier;
        this.effectAmbient = ambient;
        this.effectShowParticles = showParticles;
        this.effectShowIcon = showIcon;
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.ELECTRIC_CHARGE.get();
    }

    @Override
    public void tick() {
        super.tick();
        // The no-gravity flag is set again every tick in case anything cleared it, so the flight
        // stays straight.
        if (!this.isNoGravity()) this.setNoGravity(true);

        // An expired charge disappears on tick 101 without any damage or effect.
        if (this.tickCount > LIFETIME_TICKS) {
            this.discard();
            return;
        }

        // Spark particles appear on every other client tick.
        if (this.level().isClientSide && (this.tickCount % 2) == 0) {
            this.level().addParticle(ModParticles.ELECTROSHOCK_SPARK.get(),
                    this.getX(), this.getY(), this.getZ(),
                    0.0D, 0.0D, 0.0D);
        }


        if (this.tickCount == 1 && !this.level().isClientSide) {
            // This sound uses the PLAYERS category even when a mob fired the charge.
            this.level().playSound(null, this.blockPosition(), ModSounds.ELECTRIC_CHARGE_SHOOT.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        if (this.level().isClientSide) return;

        Entity hit = result.getEntity();

        // A charge that hits a non-living entity is discarded with no damage.
        if (hit instanceof LivingEntity le) {
            float dmg = this.damage;

            var src = this.level().damageSources().thrown(this, this.getOwner());
            boolean damaged = le.hurt(src, dmg);

            // When hurt reports no damage, for example on a block or during a hurt cooldown, no
            // effect is applied and only the shield handling runs.
            if (!damaged) {
                tryDamageBlockingShield(le, src, dmg);
                this.discard();
                return;
            }

            // Health is checked after the damage. A target at 52 hit for 2 drops to 50 and gets
            // the effect, while one at 53 drops to 51 and does not.
            boolean canApplyEffect = this.ignoreHpLimit || le.getHealth() <= HP_LIMIT_TO_APPLY_EFFECT;

            if (canApplyEffect) {
                le.addEffect(new MobEffectInstance(
                        ModEffects.ELECTROSHOCK,
                        effectDuration,
                        effectAmplifier,
                        effectAmbient,
                        effectShowParticles,
                        effectShowIcon
                ));
            }
        }

        this.discard();
    }

    /**
     * Wears a shield only when three conditions all hold: the target is a player, the player is
     * actively blocking, and the player's blocking covers this damage source.
     */
    private void tryDamageBlockingShield(LivingEntity hitEntity, DamageSource src, float dmg) {
        if (!(hitEntity instanceof Player player)) return;
        if (!player.isBlocking()) return;
        if (!player.isDamageSourceBlocked(src)) return;

        ItemStack using = player.getUseItem();
        // An empty stack fails. Otherwise a vanilla ShieldItem, any item with the shield-block
        // ability, or any item in either shield tag counts.
        boolean isShieldLike =
                !using.isEmpty()
                        && (using.getItem() instanceof ShieldItem
                        || using.canPerformAction(ItemAbilities.SHIELD_BLOCK)
                        || using.is(ModTags.Items.SHIELDS)
                        || using.is(ModTags.Items.COMMON_SHIELDS));

        if (!isShieldLike) return;

        // Durability loss is 1 plus the floored damage. A hit for 2.0 costs 3, and a hit for 2.7
        // also costs 3.
        int shieldDamage = 1 + Mth.floor(dmg);
        // The slot comes from the hand in use, so a break is reported against the correct slot.
        EquipmentSlot slot = player.getUsedItemHand() == InteractionHand.MAIN_HAND
                ? EquipmentSlot.MAINHAND
                : EquipmentSlot.OFFHAND;

        using.hurtAndBreak(shieldDamage, player, slot);
        player.level().playSound(
                null,
                player.blockPosition(),
                SoundEvents.SHIELD_BLOCK,
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        // Only the server discards the charge. The client copy disappears when the server removes
        // it.
        if (!this.level().isClientSide) {
            this.discard();
        }
    }
}
