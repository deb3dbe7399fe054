/*
 * Implements a handheld energy weapon whose charge and short firing counter are stored as data
 * components on its ItemStack. Right-clicking first tries to refill from a battery held in the
 * other hand. Otherwise, if charge is left, it spawns an ElectricChargeEntity in front of the
 * player, spends one charge and may take durability. A battery can also be applied by right-click
 * stacking in an inventory slot through rechargeFromBattery. Durability damage is cancelled
 * whenever Create's BacktankUtil says the player's backtank can absorb it, and the durability bar
 * is drawn by BacktankUtil as well.
 */
package net.nordenor.cci.item;

import com.simibubi.create.content.equipment.armor.BacktankUtil;
import com.simibubi.create.foundation.item.ItemDescription;

import java.util.List;
import java.util.function.Consumer;

import net.createmod.catnip.lang.FontHelper;
import net.nordenor.cci.entity.projectile.ElectricChargeEntity;
import net.nordenor.cci.registry.ModDataComponents;
import net.nordenor.cci.registry.ModEnchantments;
import net.nordenor.cci.registry.ModItems;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class TeslaCannonItem extends Item {
    /**
     * Length of the firing counter set on each shot. inventoryTick lowers it by one per tick, so
     * it reaches zero 10 ticks after firing.
     */
    public static final int FIRING_TICKS_MAX = 10;
    /**
     * Charge capacity. Each non-creative shot spends one point, so a full cannon fires 20 times
     * before it needs a battery.
     */
    public static final int ENERGY_MAX = 20;

    public TeslaCannonItem(Properties properties) {
        super(properties);
    }

    /**
     * A stack that never had the component reads as 0, so a new cannon starts empty and must be
     * recharged before it can fire.
     */
    public static int getEnergy(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.TESLA_CANNON_ENERGY.get(), 0);
    }

    /**
     * Clamps to 0..ENERGY_MAX before storing, so callers can pass energy - 1 without a bounds
     * check; for example, -1 is stored as 0 and 25 as 20.
     */
    public static void setEnergy(ItemStack stack, int value) {
        int clamped = Math.max(0, Math.min(ENERGY_MAX, value));
        stack.set(ModDataComponents.TESLA_CANNON_ENERGY.get(), clamped);
    }

    public static int getFiringTicks(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.TESLA_CANNON_FIRING_TICKS.get(), 0);
    }

    /**
     * Uses the same clamp for the firing counter, with the range 0..FIRING_TICKS_MAX.
     */
    public static void setFiringTicks(ItemStack stack, int value) {
        int clamped = Math.max(0, Math.min(FIRING_TICKS_MAX, value));
        stack.set(ModDataComponents.TESLA_CANNON_FIRING_TICKS.get(), clamped);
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
     * Looks up the enchantment's holder in the level's registry and reads its level from the
     * stack. A key that is absent from the registry gives 0, so it behaves as if the cannon were
     * unenchanted.
     */
    private static int getEnchantmentLevel(Level level, ItemStack stack, ResourceKey<Enchantment> enchantment) {
        return level.registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                .getHolder(enchantment)
                .map(stack::getEnchantmentLevel)
                .orElse(0);
    }

    /**
     * Returns false when the cannon is already full or the opposite hand holds no battery, which
     * lets use go on to firing. Charge and battery changes happen only on the server. The sound
     * and the true result happen on both sides, so the client follows the same branch.
     */
    private static boolean tryReloadFromOtherHand(Player player, InteractionHand usedHand, ItemStack cannonStack) {
        if (getEnergy(cannonStack) >= ENERGY_MAX)
            return false;

        InteractionHand otherHand = usedHand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack other = player.getItemInHand(otherHand);

        if (!isBattery(other))
            return false;

        if (!player.level().isClientSide()) {
            setEnergy(cannonStack, ENERGY_MAX);

            // Players in creative mode keep their battery.
            if (!player.getAbilities().instabuild)
                other.shrink(1);
        }

        playReloadSound(player.level(), player);
        return true;
    }

    /**
     * Shared by both inventory-stacking overrides. It checks that the first stack is really a
     * cannon, the second is a battery, and the cannon is not full, then fills the cannon to
     * ENERGY_MAX. Unlike the hand reload, the charge is written on both sides, and only the
     * battery shrink is limited to the server.
     */
    public static boolean rechargeFromBattery(ItemStack cannonStack, ItemStack batteryStack, Player player) {
        if (cannonStack.isEmpty() || !(cannonStack.getItem() instanceof TeslaCannonItem))
            return false;

        if (!isBattery(batteryStack))
            return false;

        if (getEnergy(cannonStack) >= ENERGY_MAX)
            return false;

        setEnergy(cannonStack, ENERGY_MAX);

        if (!player.level().isClientSide() && !player.getAbilities().instabuild)
            batteryStack.shrink(1);

        playReloadSound(player.level(), player);
        return true;
    }

    /**
     * Order matters here: the reload attempt runs first, so a battery in the other hand refills a
     * non-full cannon instead of firing it, with a 5-tick cooldown. An empty cannon fails without
     * any cooldown. A shot sets the firing counter and a 20-tick cooldown on both sides, but only
     * the server builds and spawns the projectile.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack cannonStack = player.getItemInHand(usedHand);

        if (tryReloadFromOtherHand(player, usedHand, cannonStack)) {
            player.getCooldowns().addCooldown(this, 5);
            return InteractionResultHolder.sidedSuccess(cannonStack, level.isClientSide());
        }

        if (getEnergy(cannonStack) <= 0) {
            return InteractionResultHolder.fail(cannonStack);
        }

        setFiringTicks(cannonStack, FIRING_TICKS_MAX);
        player.getCooldowns().addCooldown(this, 20);

        if (!level.isClientSide()) {
            ElectricChargeEntity electricCharge = new ElectricChargeEntity(level, player);

            // Any level of Limit Breaker sets the charge to ignore its HP limit.
            boolean limitBreaker = getEnchantmentLevel(level, cannonStack, ModEnchantments.LIMIT_BREAKER) > 0;
            electricCharge.setIgnoreHpLimit(limitBreaker);

            int overloadLevel = getEnchantmentLevel(level, cannonStack, ModEnchantments.OVERLOAD);

            // Each Overload level adds half of the 100-tick base. Level 0 gives 100 ticks, level 1
            // gives 150 and level 3 gives 250, and the result is then clamped to 1..24000.
            float durationMultiplier = 1.0f + 0.5f * overloadLevel;
            int durationTicks = (int) (100 * durationMultiplier);
            durationTicks = Math.max(1, Math.min(24000, durationTicks));

            electricCharge.setEffectParams(durationTicks, 0, false, false, true);

            Vec3 look = player.getLookAngle();
            // The cross product of the look vector and world up gives a horizontal vector to the
            // player's right. When looking straight up or down this is nearly zero, so a fixed X
            // axis is used rather than normalising a zero vector.
            Vec3 side = look.cross(new Vec3(0, 1, 0));
            if (side.lengthSqr() < 1.0e-7)
                side = new Vec3(1, 0, 0);
            else
                side = side.normalize();

            // The main hand is treated as the right hand. The charge spawns 0.4 blocks to the
            // right of the eyes (or to the left for the off hand), 0.1 below eye level and 1.8
            // blocks ahead.
            boolean rightHand = (usedHand == InteractionHand.MAIN_HAND);
            double sideOffset = (rightHand ? 0.4 : -0.4);
            double upOffset = -0.1;

            Vec3 eyePos = player.getEyePosition();
            Vec3 spawnPos = eyePos
                    .add(side.scale(sideOffset))
                    .add(0, upOffset, 0)
                    .add(look.scale(1.8));

            electricCharge.setPos(spawnPos.x, spawnPos.y, spawnPos.z);
            // Launches along the look direction with speed 2.0 and a small 0.25 inaccuracy spread.
            electricCharge.shoot(look.x, look.y, look.z, 2.0F, 0.25F);

            level.addFreshEntity(electricCharge);

            player.awardStat(Stats.ITEM_USED.get(this));
        }

        // Creative players spend no charge and take no durability. For other players, one charge
        // is spent on both sides, and durability is lost only when the backtank cannot absorb the
        // cost.
        if (!player.getAbilities().instabuild) {
            setEnergy(cannonStack, getEnergy(cannonStack) - 1);

            if (!BacktankUtil.canAbsorbDamage(player, maxUses())) {
                EquipmentSlot slot = usedHand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
                cannonStack.hurtAndBreak(1, player, slot);
            }
        }

        return InteractionResultHolder.sidedSuccess(cannonStack, level.isClientSide());
    }

    @Override
    public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
        return repair.is(Items.COPPER_INGOT);
    }

    /**
     * Handles the case where the cursor carries a battery and the player right-clicks the cannon's
     * slot. Returning true tells the container the click was handled, so the battery is not
     * swapped in. Left-clicks fall through to normal handling.
     */
    @Override
    public boolean overrideOtherStackedOnMe(ItemStack cannonStack, ItemStack otherStack, Slot slot, ClickAction action, Player player, SlotAccess access) {
        if (action != ClickAction.SECONDARY)
            return false;

        boolean recharged = rechargeFromBattery(cannonStack, otherStack, player);
        if (recharged)
            slot.setChanged();
        return recharged;
    }

    @Override
    public boolean overrideStackedOnOther(ItemStack cannonStack, Slot slot, ClickAction action, Player player) {
        if (action != ClickAction.SECONDARY)
            return false;

        // Handles the mirror case: the cannon is carried and the battery sits in the clicked slot,
        // so that slot's stack is shrunk and marked changed.
        boolean recharged = rechargeFromBattery(cannonStack, slot.getItem(), player);
        if (recharged)
            slot.setChanged();
        return recharged;
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        super.inventoryTick(stack, level, entity, slot, selected);

        int ticks = getFiringTicks(stack);
        if (ticks > 0)
            setFiringTicks(stack, ticks - 1);
    }

    /**
     * Builds the tooltip from Create's item description, then a blank line, then the current
     * charge (for example "Energy: 7/20"), and finally the default lines.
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

    /**
     * Only a slot change replays the equip animation. Charge and firing-counter writes to the held
     * stack therefore do not make the item bob every tick.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return slotChanged;
    }

    /**
     * Returning true cancels the arm swing for this item.
     */
    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity, net.minecraft.world.InteractionHand hand) {
        return true;
    }

    @Override
    public boolean isEnchantable(ItemStack stack) {
        return true;
    }

    @Override
    public int getEnchantmentValue() {
        return 10;
    }



    /*
    Backtank durability bar
     */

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
     * Gives the durability of a fresh default stack, which is passed to every BacktankUtil call as
     * this item's maximum uses.
     */
    public int maxUses() {
        return getMaxDamage(new ItemStack(this));
    }

    /**
     * For a non-creative player whose backtank can absorb the cost, returns 0 so no durability is
     * lost. In every other case the requested amount passes through unchanged.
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
