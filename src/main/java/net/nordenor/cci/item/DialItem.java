/*
 * Turns one held dial item into the next one among three variants: the plain dial, the healing
 * dial and the repair dial. The swap keeps the stack count and data. Standing, a use cycles dial,
 * then healing, then repair, then back to dial. Crouching walks the same cycle in reverse. The
 * swap, the sound and a short cooldown on both items happen only on the server. The tooltip comes
 * from Create's item description.
 */
package net.nordenor.cci.item;

import com.simibubi.create.foundation.item.ItemDescription;

import java.util.List;

import net.createmod.catnip.lang.FontHelper;
import net.nordenor.cci.registry.ModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class DialItem extends Item {

    /**
     * The cooldown is 5 ticks, a quarter second at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 5;

    public DialItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack currentStack = player.getItemInHand(hand);
        Item currentItem = currentStack.getItem();
        // The cooldown is checked on the item being held. Because both items get the cooldown, the
        // item just swapped in cannot be cycled again straight away.
        if (player.getCooldowns().isOnCooldown(currentItem)) {
            return InteractionResultHolder.pass(currentStack);
        }

        Item nextItem = getNextDial(player, currentItem);
        // Any item outside the three dials maps to null, so the use passes and nothing changes.
        if (nextItem == null) {
            return InteractionResultHolder.pass(currentStack);
        }

        if (!level.isClientSide) {
            // transmuteCopy keeps the components and count of the old stack while it changes the
            // item.
            ItemStack newStack = currentStack.transmuteCopy(nextItem, currentStack.getCount());
            player.setItemInHand(hand, newStack);
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.DISPENSER_DISPENSE, SoundSource.PLAYERS, 1.0F, 1.1F);
            // Both the old item and the new item get the cooldown. Otherwise a second use in the
            // same window could spin through the cycle.
            player.getCooldowns().addCooldown(currentItem, COOLDOWN_TICKS);
            player.getCooldowns().addCooldown(nextItem, COOLDOWN_TICKS);
            player.getInventory().setChanged();
        }

        // The hand is read again after the swap, so on the server the result holds the new stack.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide);
    }

    private Item getNextDial(Player player, Item currentItem) {
        boolean crouching = player.isCrouching();

        Item dial = ModItems.DIAL.get();
        Item healing = ModItems.DIAL_HEALING.get();
        Item repair = ModItems.DIAL_REPAIR.get();

        if (currentItem == dial) {
            // For example, crouching with the plain dial gives the repair dial, and standing gives
            // the healing dial.
            return crouching ? repair : healing;
        }
        if (currentItem == healing) {
            return crouching ? dial : repair;
        }
        if (currentItem == repair) {
            return crouching ? healing : dial;
        }

        return null;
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
