/*
 * Draws a small HUD readout after each GUI overlay pass: the icon of one of the mod's charged
 * tools and its stored amount as text beside it. The handler first picks a stack from the player's
 * hands in a fixed priority order and sets one flag for its kind. It then reads the current value
 * through that item class's static getter and pairs it with a fixed maximum. Finally it places the
 * icon and text relative to the bottom centre of the window.
 */
package com.nordenor.createcogsinvaders.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModItems;
import net.nordenor.createcogsinvaders.item.HandDrillItem;
import net.nordenor.createcogsinvaders.item.NetheriteHandDrillItem;
import net.nordenor.createcogsinvaders.item.TeslaCannonItem;
import net.nordenor.createcogsinvaders.item.TeslaShieldItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "create_cogs_invaders", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ToolsChargeOverlay {

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();

        // No drawing happens while this options flag is set.
        if (mc.f_91066_.f_92062_) return;
        Player player = mc.f_91074_;
        // With no local player there are no hands to inspect.
        if (player == null) return;

        // The stack stays at ItemStack.f_41583_ when no branch below matches, and the empty check
        // after the chain then stops the method.
        ItemStack stackToShow = ItemStack.f_41583_;
        boolean isCannon = false;
        boolean isShield = false;
        boolean isDrill = false;
        boolean isNetheriteDrill = false;

        // The main hand is checked first, so a matching main-hand item always wins. For example, a
        // hand drill in the main hand and a Tesla cannon in the off hand shows the drill.
        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();

        // Priorità: le tue tool fuel sempre visibili in main hand
        if (main.m_150930_(CreateCogsInvadersModItems.TESLA_CANNON.get())) {
            stackToShow = main; isCannon = true;
        } else if (main.m_150930_(CreateCogsInvadersModItems.TESLA_SHIELD.get())) {
            stackToShow = main; isShield = true;
        } else if (main.m_150930_(CreateCogsInvadersModItems.NETHERITE_HAND_DRILL.get())) {
            stackToShow = main; isNetheriteDrill = true;
        } else if (main.m_150930_(CreateCogsInvadersModItems.HAND_DRILL.get())) {
            stackToShow = main; isDrill = true;
        }
        // Fallback off-hand
        else if (off.m_150930_(CreateCogsInvadersModItems.TESLA_CANNON.get())) {
            stackToShow = off; isCannon = true;
        } else if (off.m_150930_(CreateCogsInvadersModItems.TESLA_SHIELD.get())) {
            stackToShow = off; isShield = true;
        } else if (off.m_150930_(CreateCogsInvadersModItems.NETHERITE_HAND_DRILL.get())) {
            stackToShow = off; isNetheriteDrill = true;
        } else if (off.m_150930_(CreateCogsInvadersModItems.HAND_DRILL.get())) {
            stackToShow = off; isDrill = true;
        }

        if (stackToShow.m_41619_()) return;

        int value;
        int max;

        // Each maximum is a fixed display figure, not read from the stack. A cannon holding 17
        // shows "17 / 20", and a drill holding 300 shows "300 / 512". Both drill kinds share 512
        // but use different getters.
        if (isCannon) {
            value = TeslaCannonItem.getEnergy(stackToShow);
            max = 20;
        } else if (isShield) {
            value = TeslaShieldItem.getEnergy(stackToShow);
            max = 2400;
        } else if (isNetheriteDrill) {
            value = NetheriteHandDrillItem.getFuel(stackToShow);
            max = 512;
        } else if (isDrill) {
            value = HandDrillItem.getFuel(stackToShow);
            max = 512;
        } else {
            return;
        }

        GuiGraphics gui = event.getGuiGraphics();
        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        // The position is anchored to the bottom centre of the window. For a 427×240 window, x =
        // 213 + 94 = 307 and y = 240 - 22 = 218.
        int x = screenWidth / 2 + 94;
        int y = screenHeight - 22;

        // Icona dell'oggetto
        gui.m_280480_(stackToShow, x + 2, y + 1);

        // Testo (value / max)
        String text = value + " / " + max;

        // The text starts 20 px right of the anchor, clear of the icon, and 5 px down.
        int textX = x + 20;
        int textY = y + 5;

        // Disegna SENZA rimettere la vanilla hotbar
        gui.m_280056_(
                mc.f_91062_,
                text,
                textX,
                textY,
                0xFFFFFF,
                true
        );

        // Depth testing is left enabled after this overlay's own drawing.
        RenderSystem.enableDepthTest();
    }
}
