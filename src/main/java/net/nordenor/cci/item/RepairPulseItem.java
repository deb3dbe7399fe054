/*
 * Repairs the damageable item in the user's other hand, paying in experience levels and
 * durability. One use removes 50 damage plus 15 per Restoration level, and damage never drops
 * below zero. A success costs 1 XP level, takes one durability unless the backtank absorbs it,
 * sets a 100-tick cooldown and plays confirm sounds. A failure plays a deny sound. As with the
 * healing pulse, the durability bar uses BacktankUtil with maxUses as its capacity.
 */
package net.nordenor.cci.item;

import com.simibubi.create.AllSoundEvents;
import com.simibubi.create.content.equipment.armor.BacktankUtil;
import com.simibubi.create.foundation.item.ItemDescription;

import java.util.List;

import net.createmod.catnip.lang.FontHelper;
import net.nordenor.cci.registry.ModEnchantments;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class RepairPulseItem extends Item {

    /**
     * The cooldown is 100 ticks, five seconds at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 100;
    private static final int BASE_REPAIR = 50;
    /**
     * For example, Restoration level 2 repairs 50 + 2 * 15 = 80 damage.
     */
    private static final int REPAIR_PER_LEVEL = 15;
    private static final int XP_LEVEL_COST = 1;

    public RepairPulseItem(Properties properties) {
        super(properties);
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
        ItemStack pulseStack = player.getItemInHand(hand);

        // While the cooldown runs, the use fails without a sound.
        if (player.getCooldowns().isOnCooldown(this)) {
            return InteractionResultHolder.fail(pulseStack);
        }

        // The target is always the item in the opposite hand.
        ItemStack targetStack = hand == InteractionHand.MAIN_HAND
                ? player.getOffhandItem()
                : player.getMainHandItem();

        if (!canRepairTarget(targetStack, pulseStack)) {
            playErrorSound(level, player);
            return InteractionResultHolder.fail(pulseStack);
        }

        boolean creative = player.getAbilities().instabuild;
        int xpLevelCost = getXpLevelCost(pulseStack);
        if (!creative && !hasEnoughExperienceLevels(player, xpLevelCost)) {
            playErrorSound(level, player);
            return InteractionResultHolder.fail(pulseStack);
        }

        int repairAmount = getRepairAmount(level, pulseStack);
        // For example, at damage 30 with level 1 the repair is 65, and max(0, 30 - 65) gives 0.
        int newDamage = Math.max(0, targetStack.getDamageValue() - repairAmount);

        // The use fails when no damage would be removed, and it consumes nothing.
        if (newDamage >= targetStack.getDamageValue()) {
            playErrorSound(level, player);
            return InteractionResultHolder.fail(pulseStack);
        }

        if (!level.isClientSide) {
            // The target stack is changed in place on the server only.
            targetStack.setDamageValue(newDamage);

            if (!creative) {
                consumeExperienceLevels(player, xpLevelCost);

                // Durability is lost only when BacktankUtil.canAbsorbDamage reports false for this
                // item's capacity.
                if (!BacktankUtil.canAbsorbDamage(player, maxUses())) {
                    EquipmentSlot slot = hand == InteractionHand.MAIN_HAND
                            ? EquipmentSlot.MAINHAND
                            : EquipmentSlot.OFFHAND;
                    pulseStack.hurtAndBreak(1, player, slot);
                }
            }

            player.getCooldowns().addCooldown(this, COOLDOWN_TICKS);
            player.awardStat(Stats.ITEM_USED.get(this));
            playSuccessSound(level, player);
        }

        return InteractionResultHolder.sidedSuccess(pulseStack, level.isClientSide);
    }

    /**
     * Rejects a target that is empty, undamaged or not damageable. It also rejects another repair
     * pulse and the pulse stack itself.
     */
    private boolean canRepairTarget(ItemStack targetStack, ItemStack pulseStack) {
        return !targetStack.isEmpty()
                && targetStack.isDamaged()
                && targetStack.isDamageableItem()
                && !targetStack.is(this)
                && targetStack != pulseStack;
    }

    private int getRepairAmount(Level level, ItemStack stack) {
        return BASE_REPAIR + getRestorationLevel(level, stack) * REPAIR_PER_LEVEL;
    }

    /**
     * Resolves the Restoration holder from the enchantment registry. If the enchantment is absent,
     * the level is 0.
     */
    private int getRestorationLevel(Level level, ItemStack stack) {
        return level.registryAccess()
                .registryOrThrow(Registries.ENCHANTMENT)
                .getHolder(ModEnchantments.RESTORATION)
                .map(stack::getEnchantmentLevel)
                .orElse(0);
    }

    protected int getXpLevelCost(ItemStack stack) {
        return XP_LEVEL_COST;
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
        return 10;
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
     * Returns the default max damage of a fresh stack, which serves as the capacity passed to the
     * BacktankUtil calls.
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
