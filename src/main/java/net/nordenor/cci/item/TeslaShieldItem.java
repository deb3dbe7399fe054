/*
 * Implements a shield that blocks only while it holds charge, which is stored as a data component
 * on the stack. Each ENERGY_DRAIN_INTERVAL ticks of blocking costs one charge. Use starts blocking
 * when charged; when the shield is empty, use instead tries to refill from a battery in the other
 * hand. On the server, onUseTick and inventoryTick end blocking once charge is gone, and
 * canPerformAction withholds the shield abilities from an empty shield. Batteries also work
 * through right-click stacking in inventory, and durability damage and the bar go through Create's
 * BacktankUtil.
 */
package net.nordenor.cci.item;

import com.simibubi.create.content.equipment.armor.BacktankUtil;
import com.simibubi.create.foundation.item.ItemDescription;

import java.util.List;
import java.util.function.Consumer;

import net.createmod.catnip.lang.FontHelper;
import net.nordenor.cci.registry.ModDataComponents;
import net.nordenor.cci.registry.ModItems;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

public class TeslaShieldItem extends ShieldItem {
    /**
     * Full charge. At one point per ENERGY_DRAIN_INTERVAL ticks, a full shield blocks for 120 × 20
     * = 2400 ticks.
     */
    public static final int ENERGY_MAX = 120;
    public static final int ENERGY_DRAIN_INTERVAL = 20;

    public TeslaShieldItem(Properties properties) {
        // Durability is fixed at 512 here, on top of whatever properties the caller passes in.
        super(properties.durability(512).rarity(Rarity.COMMON));
    }

    /**
     * A missing component reads as 0, so a new shield cannot block until it is recharged.
     */
    public static int getEnergy(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.TESLA_SHIELD_ENERGY.get(), 0);
    }

    /**
     * Clamps to 0..ENERGY_MAX, so the drain step can pass energy - 1 safely; for example, 0 - 1 is
     * stored as 0.
     */
    public static void setEnergy(ItemStack stack, int value) {
        int clamped = Math.max(0, Math.min(ENERGY_MAX, value));
        stack.set(ModDataComponents.TESLA_SHIELD_ENERGY.get(), clamped);
    }

    public static boolean hasEnergy(ItemStack stack) {
        return getEnergy(stack) > 0;
    }

    private static boolean isBattery(ItemStack stack) {
        return !stack.isEmpty() && stack.is(ModItems.BATTERY.get());
    }

    public static void playReloadSound(Level level, Player player) {
        level.playSound(
                null,
                player.getX(), player.getY(), player.getZ(),
                ModSounds.BOLT_RELEASE.get(),
                SoundSource.PLAYERS,
                1.0F, 1.0F
        );
    }

    /**
     * Returns false when no battery is in the opposite hand. The charge and battery changes happen
     * only on the server, while the sound and the result happen on both sides.
     */
    private static boolean tryReloadFromOtherHand(Player player, InteractionHand usedHand, ItemStack shieldStack) {
        if (getEnergy(shieldStack) >= ENERGY_MAX)
            return false;

        InteractionHand otherHand = usedHand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack other = player.getItemInHand(otherHand);
        if (!isBattery(other))
            return false;

        if (!player.level().isClientSide()) {
            setEnergy(shieldStack, ENERGY_MAX);
            if (!player.getAbilities().instabuild)
                other.shrink(1);
        }

        playReloadSound(player.level(), player);
        return true;
    }

    /**
     * Only an empty shield looks for a battery in the other hand, so a partly drained shield
     * always starts blocking instead of reloading. A reload adds a 20-tick cooldown. A charged
     * shield starts the use action and returns consume.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        if (!hasEnergy(stack)) {
            if (tryReloadFromOtherHand(player, usedHand, stack)) {
                player.getCooldowns().addCooldown(this, 20);
                return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
            }
            return InteractionResultHolder.fail(stack);
        }

        player.startUsingItem(usedHand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        // An empty shield shows no blocking pose.
        return hasEnergy(stack) ? UseAnim.BLOCK : UseAnim.NONE;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // 72000 ticks makes holding practically unlimited, so charge, not duration, ends the
        // block. Returning 0 when empty ends use immediately.
        return hasEnergy(stack) ? 72000 : 0;
    }

    /**
     * Drains charge on the server only. remainingUseDuration counts down while the shield is held,
     * so the modulo passes once every ENERGY_DRAIN_INTERVAL ticks; for example, 60 ticks of
     * blocking costs 3 charge. Use stops on the tick the charge reaches 0, so blocking drops
     * immediately.
     */
    @Override
    public void onUseTick(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        super.onUseTick(level, livingEntity, stack, remainingUseDuration);

        if (!(livingEntity instanceof Player player))
            return;

        if (level.isClientSide())
            return;

        if (!hasEnergy(stack)) {
            player.stopUsingItem();
            return;
        }

        if (remainingUseDuration % ENERGY_DRAIN_INTERVAL == 0) {
            int energy = getEnergy(stack);
            if (energy > 0) {
                setEnergy(stack, energy - 1);
                if (getEnergy(stack) <= 0)
                    player.stopUsingItem();
            } else {
                player.stopUsingItem();
            }
        }
    }

    /**
     * Runs every inventory tick on the server. The == check compares identity, so it ends use only
     * when the stack actually being used has no charge.
     */
    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        super.inventoryTick(stack, level, entity, slot, selected);

        if (!(entity instanceof Player player))
            return;

        if (level.isClientSide())
            return;

        if (player.isUsingItem() && player.getUseItem() == stack && !hasEnergy(stack))
            player.stopUsingItem();
    }

    /**
     * Shield abilities such as blocking are granted only while charged, so an empty shield held up
     * still does not block.
     */
    @Override
    public boolean canPerformAction(ItemStack stack, ItemAbility itemAbility) {
        return hasEnergy(stack) && ItemAbilities.DEFAULT_SHIELD_ACTIONS.contains(itemAbility);
    }

    @Override
    public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
        return repair.is(Items.COPPER_INGOT);
    }

    /**
     * The cursor carries a battery and the player right-clicks the shield's slot. A true result
     * marks the click as handled, so the battery is not swapped in.
     */
    @Override
    public boolean overrideOtherStackedOnMe(ItemStack shieldStack, ItemStack otherStack, Slot slot, ClickAction action, Player player, SlotAccess access) {
        if (action != ClickAction.SECONDARY)
            return false;

        boolean recharged = rechargeFromBattery(shieldStack, otherStack, player);
        if (recharged)
            slot.setChanged();
        return recharged;
    }

    /**
     * Handles the mirror case: the shield is carried and the battery in the clicked slot is
     * consumed.
     */
    @Override
    public boolean overrideStackedOnOther(ItemStack shieldStack, Slot slot, ClickAction action, Player player) {
        if (action != ClickAction.SECONDARY)
            return false;

        boolean recharged = rechargeFromBattery(shieldStack, slot.getItem(), player);
        if (recharged)
            slot.setChanged();
        return recharged;
    }

    /**
     * Checks that the first stack is a shield, the second is a battery, and the shield is not
     * full, then fills the shield. The charge is written on both sides, while only the battery
     * shrink is limited to the server.
     */
    public static boolean rechargeFromBattery(ItemStack shieldStack, ItemStack batteryStack, Player player) {
        if (shieldStack.isEmpty() || !(shieldStack.getItem() instanceof TeslaShieldItem))
            return false;

        if (!isBattery(batteryStack))
            return false;

        if (getEnergy(shieldStack) >= ENERGY_MAX)
            return false;

        setEnergy(shieldStack, ENERGY_MAX);

        if (!player.level().isClientSide() && !player.getAbilities().instabuild)
            batteryStack.shrink(1);

        playReloadSound(player.level(), player);
        return true;
    }

    /**
     * Shows Create's item description, then a blank line, then the charge (for example "Energy:
     * 40/120"), then the default lines.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        ItemDescription description = ItemDescription.create(this, FontHelper.Palette.STANDARD_CREATE);
        if (description != null)
            tooltip.addAll(description.getCurrentLines());

        tooltip.add(Component.empty());
        tooltip.add(Component.literal("Energy: " + getEnergy(stack) + "/" + ENERGY_MAX)
                .withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltip, flag);
    }

    // Enchantable like a tool
    @Override
    public boolean isEnchantable(ItemStack stack) { return true; }

    @Override
    public int getEnchantmentValue() {
        return 10;
    }

    // Never play the re-equip animation, e.g. when energy or durability changes
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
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
     * With the durability set in the constructor, this is 512. It is passed to every BacktankUtil
     * call as the maximum uses.
     */
    public int maxUses() {
        return getMaxDamage(new ItemStack(this));
    }

    /**
     * Durability loss becomes 0 whenever a non-creative player's backtank can absorb it. Otherwise
     * the requested amount is applied as usual.
     */
    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<Item> onBroken) {
        if (entity instanceof Player player) {
            if (!player.getAbilities().instabuild && BacktankUtil.canAbsorbDamage(player, maxUses()))
                return 0;
        }
        return amount;
    }
}
