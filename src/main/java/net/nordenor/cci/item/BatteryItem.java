/*
 * Lets a battery held on the cursor be right-clicked onto an inventory slot to recharge the Tesla
 * cannon or Tesla shield in that slot.
 */
package net.nordenor.cci.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class BatteryItem extends Item {
    public BatteryItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean overrideStackedOnOther(ItemStack batteryStack, Slot slot, ClickAction action, Player player) {
        // A primary click returns false, so vanilla pick-up and swap handling still applies.
        if (action != ClickAction.SECONDARY) {
            return false;
        }

        ItemStack target = slot.getItem();
        // The shield recharge is only tried when the cannon recharge returned false. Returning
        // true consumes the click.
        boolean recharged = TeslaCannonItem.rechargeFromBattery(target, batteryStack, player)
                || TeslaShieldItem.rechargeFromBattery(target, batteryStack, player);
        if (recharged) {
            slot.setChanged();
        }
        return recharged;
    }
}
