/*
 * Recharges a Tesla cannon or Tesla shield whose energy is exactly 0 when the battery is used with
 * ClickAction.SECONDARY on the slot holding that item. On success it takes one battery, unless
 * player.m_150110_().f_35937_ is set, and plays a sound.
 */
package net.nordenor.createcogsinvaders.item;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class BatteryItem extends Item {
    public BatteryItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }

    @Override
    public boolean m_142207_(ItemStack stack, Slot pSlot, ClickAction clickAction, Player player) {
        // Any other click action returns false at once and leaves both stacks unchanged.
        if (clickAction != ClickAction.SECONDARY)
            return false;

        ItemStack itemToRecharge = pSlot.m_7993_();

        if (itemToRecharge.m_41619_()) {
            return false;
        } else {
            Level world = player.m_9236_();

            boolean isCharged = false;

            // Energy is refilled only from exactly 0. A cannon at 0 is set to 20, but a cannon at
            // 5 is left as it is, and if nothing else matches, the method returns false without
            // using the battery.
            if (itemToRecharge.m_150930_(CreateCogsInvadersModItems.TESLA_CANNON.get())) {
                if (TeslaCannonItem.getEnergy(itemToRecharge) == 0) {
                    TeslaCannonItem.setEnergy(itemToRecharge, 20);
                    isCharged = true;
                }
            }

            // The isCharged guard stops one click from charging two items. The shield is checked
            // only when the cannon branch did nothing, and it goes from 0 to 2400.
            if (!isCharged) {
                if (itemToRecharge.m_150930_(CreateCogsInvadersModItems.TESLA_SHIELD.get())) {
                    if (TeslaShieldItem.getEnergy(itemToRecharge) == 0) {
                        TeslaShieldItem.setEnergy(itemToRecharge, 2400);
                        isCharged = true;
                    }
                }
            }

            if (!isCharged)
                return false;

            // The battery is reduced only after a charge has actually happened.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }

            // The sound plays only when m_5776_ is false. It is passed a null first argument,
            // volume 1.5 and pitch 1.
            if (!world.m_5776_()) {
                world.m_5594_(null, player.m_20183_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_cogs_invaders:bolt_release")), SoundSource.PLAYERS, 1.5f, 1f);
            }

            return true;
        }
    }
}
