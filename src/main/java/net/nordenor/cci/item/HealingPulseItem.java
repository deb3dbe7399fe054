/*
 * Heals the user, or a living entity they look at, in exchange for experience levels and
 * durability. If the user is hurt, they are always the target. Otherwise the first pickable living
 * entity within 5 blocks along the look ray is the target, provided no block stands nearer. The
 * heal is 4 plus 2 per Healing Boost level, capped at the target's missing health. Each success
 * costs 1 XP level, takes one durability unless the backtank absorbs it, sets a 60-tick cooldown
 * and plays confirm sounds. Each failure plays a deny sound. The durability bar is drawn through
 * BacktankUtil with maxUses as its capacity.
 */
package net.nordenor.cci.item;

import com.simibubi.create.AllSoundEvents;
import com.simibubi.create.content.equipment.armor.BacktankUtil;
import com.simibubi.create.foundation.item.ItemDescription;

import java.util.List;

import net.createmod.catnip.lang.FontHelper;
import net.nordenor.cci.registry.ModEnchantments;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class HealingPulseItem extends Item {

    /**
     * The cooldown is 60 ticks, three seconds at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 60;
    private static final float BASE_HEAL = 4.0f;
    /**
     * Each Healing Boost level adds this much. For example, level 2 heals 4 + 2 * 2 = 8 health.
     */
    private static final float BOOST_PER_LEVEL = 2.0f;
    private static final int XP_LEVEL_COST = 1;
    /**
     * The maximum reach for an entity target, in blocks, measured from the eye position.
     */
    private static final double RANGE = 5.0;

    public HealingPulseItem(Properties properties) {
        super(properties);
    }

    /**
     * Eight particles are spread around the target's mid-height. Only a ServerLevel sends them, so
     * on the client this does nothing.
     */
    private void spawnHealingParticles(Level level, LivingEntity target) {
        if (level instanceof ServerLevel serverLevel) {
            double x = target.getX();
            double y = target.getY() + target.getBbHeight() * 0.5;
            double z = target.getZ();

            serverLevel.sendParticles(
                    ParticleTypes.HAPPY_VILLAGER,
                    x,
                    y,
                    z,
                    8,
                    0.35,
                    0.4,
                    0.35,
                    0.02
            );
        }
    }

    private void playSuccessSound(Level level, Player player) {
        if (!level.isClientSide) {
            AllSoundEvents.CONFIRM.playOnServer(level, player.blockPosition(), 0.8f, 1.0f);
            AllSoundEvents.CONFIRM_2.playOnServer(level, player.blockPosition(), 0.5f, 0.9f);
        }
    }

    private void playErrorSound(Level level, Player player) {
        if (!level.isClientSide) {
            AllSoundEvents.DENY.playOnServer(level, player.blockPosition(), 1.0f, 1.0f);
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // While the cooldown runs, the use fails silently, with no deny sound.
        if (player.getCooldowns().isOnCooldown(this)) {
            return InteractionResultHolder.fail(stack);
        }

        LivingEntity target = getPriorityTarget(level, player);

        if (target == null || !target.isAlive()) {
            playErrorSound(level, player);
            return InteractionResultHolder.fail(stack);
        }

        // For example, a target with 20 max health at 14 health is missing 6, while a target at
        // full health fails here.
        float missingHealth = target.getMaxHealth() - target.getHealth();
        if (missingHealth <= 0.0F) {
            playErrorSound(level, player);
            return InteractionResultHolder.fail(stack);
        }

        boolean creative = player.getAbilities().instabuild;
        int xpLevelCost = getXpLevelCost(stack);
        // Creative players skip both this check and the later level and durability costs.
        if (!creative && !hasEnoughExperienceLevels(player, xpLevelCost)) {
            playErrorSound(level, player);
            return InteractionResultHolder.fail(stack);
        }

        // The heal is capped so it never goes above the health that is missing. For example, with
        // a computed heal of 6 and 3 missing, the heal is 3.
        float healAmount = Math.min(getHealAmount(level, stack), missingHealth);
        if (healAmount <= 0.0F) {
            playErrorSound(level, player);
            return InteractionResultHolder.fail(stack);
        }

        // Every change to the world happens on the server. The client runs the same checks, so its
        // success or failure matches.
        if (!level.isClientSide) {
            target.heal(healAmount);
            spawnHealingParticles(level, target);

            if (!creative) {
                consumeExperienceLevels(player, xpLevelCost);

                // Durability is lost only when BacktankUtil.canAbsorbDamage reports false for this
                // item's capacity.
                if (!BacktankUtil.canAbsorbDamage(player, maxUses())) {
                    // The hand is mapped to its equipment slot so the break is credited to the
                    // slot that holds the item.
                    EquipmentSlot slot = hand == InteractionHand.MAIN_HAND
                            ? EquipmentSlot.MAINHAND
                            : EquipmentSlot.OFFHAND;
                    stack.hurtAndBreak(1, player, slot);
                }
            }

            player.getCooldowns().addCooldown(this, COOLDOWN_TICKS);
            player.awardStat(Stats.ITEM_USED.get(this));
            playSuccessSound(level, player);
        }

        // sidedSuccess returns SUCCESS on the client and CONSUME on the server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    @Nullable
    private LivingEntity getPriorityTarget(Level level, Player player) {
        // A hurt user wins over any entity in view.
        if (player.getHealth() < player.getMaxHealth()) {
            return player;
        }

        Entity lookedEntity = getLookedAtEntity(level, player, RANGE);
        if (lookedEntity instanceof LivingEntity living && living != player) {
            return living;
        }

        return null;
    }

    @Nullable
    private Entity getLookedAtEntity(Level level, Player player, double range) {
        // The block ray ignores fluids. If it hits a block, that distance becomes the limit, so
        // entities behind the block are not picked.
        HitResult blockHit = player.pick(range, 0.0F, false);
        double maxDistance = range;

        if (blockHit.getType() != HitResult.Type.MISS) {
            maxDistance = blockHit.getLocation().distanceTo(player.getEyePosition());
        }

        // The search box is the player's box stretched along the look vector by the range and
        // inflated by 1. Only pickable living entities other than the player qualify.
        EntityHitResult entityHit = ProjectileUtil.getEntityHitResult(
                level,
                player,
                player.getEyePosition(),
                player.getEyePosition().add(player.getLookAngle().scale(range)),
                player.getBoundingBox().expandTowards(player.getLookAngle().scale(range)).inflate(1.0D),
                entity -> entity instanceof LivingEntity && entity.isPickable() && entity != player
        );

        if (entityHit == null) {
            return null;
        }

        double entityDistance = entityHit.getLocation().distanceTo(player.getEyePosition());
        // For example, with a wall at 3 blocks and an entity hit at 4 blocks, the result is null.
        return entityDistance <= maxDistance ? entityHit.getEntity() : null;
    }

    /**
     * The cost is fixed at 1 level here. It is protected so a subclass can return a different cost
     * per stack.
     */
    protected int getXpLevelCost(ItemStack stack) {
        return XP_LEVEL_COST;
    }

    private float getHealAmount(Level level, ItemStack stack) {
        return BASE_HEAL + getHealingBoostLevel(level, stack) * BOOST_PER_LEVEL;
    }

    /**
     * Resolves the Healing Boost holder from the level's enchantment registry and reads the
     * stack's level of it. If the enchantment is not in the registry, the level is 0.
     */
    private int getHealingBoostLevel(Level level, ItemStack stack) {
        return level.registryAccess()
                .registryOrThrow(Registries.ENCHANTMENT)
                .getHolder(ModEnchantments.HEALING_BOOST)
                .map(stack::getEnchantmentLevel)
                .orElse(0);
    }

    /**
     * A cost of zero or less always passes.
     */
    private boolean hasEnoughExperienceLevels(Player player, int amount) {
        return amount <= 0 || player.experienceLevel >= amount;
    }

    private void consumeExperienceLevels(Player player, int amount) {
        if (amount > 0) {
            player.giveExperienceLevels(-amount);
        }
    }

    @Override
    public boolean isEnchantable(ItemStack stack) {
        return true;
    }

    @Override
    public int getEnchantmentValue() {
        return 12;
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return BacktankUtil.isBarVisible(stack, maxUses());
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        return BacktankUtil.getBarWidth(stack, maxUses());
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return BacktankUtil.getBarColor(stack, maxUses());
    }

    /**
     * Returns the max damage of a fresh stack of this item. That value serves as the capacity for
     * the backtank bar and for damage absorption.
     */
    public int maxUses() {
        return getMaxDamage(new ItemStack(this));
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        ItemDescription description = ItemDescription.create(this, FontHelper.Palette.STANDARD_CREATE);
        if (description != null) {
            tooltip.addAll(description.getCurrentLines());
        }
        super.appendHoverText(stack, context, tooltip, flag);
    }
}
