/*
 * Draws a HUD layer, stacked above all other GUI layers, that shows the held tesla cannon or tesla
 * shield and its energy as "value / max". registerGuiLayers hooks render into the layer event.
 * Each frame, render stops early when the GUI is hidden, when there is no local player, or when
 * neither hand holds one of the two items.
 */
package net.nordenor.cci.client.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.nordenor.cci.item.TeslaCannonItem;
import net.nordenor.cci.item.TeslaShieldItem;
import net.nordenor.cci.registry.ModItems;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

public final class TeslaEquipmentOverlay {
    private static final ResourceLocation LAYER_ID = ResourceLocation.fromNamespaceAndPath(
            "create_cogs_invaders",
            "tesla_equipment_overlay"
    );

    private TeslaEquipmentOverlay() {
    }

    public static void registerGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAboveAll(LAYER_ID, TeslaEquipmentOverlay::render);
    }

    private static void render(GuiGraphics gui, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.options.hideGui) {
            return;
        }

        Player player = mc.player;
        if (player == null) {
            return;
        }

        OverlayInfo info = getOverlayInfo(player);
        if (info == null) {
            return;
        }

        // Anchors the icon 94 pixels right of screen center and 22 above the bottom; a 480x270 GUI
        // gives x = 334, y = 248, with the text 20 pixels further right.
        int x = gui.guiWidth() / 2 + 94;
        int y = gui.guiHeight() - 22;

        gui.renderItem(info.stack(), x + 2, y + 1);
        String text = info.value() + " / " + info.max();
        gui.drawString(mc.font, text, x + 20, y + 5, 0xFFFFFF, true);
        // Turns depth testing back on after the item and text draws, leaving that state on for
        // later rendering.
        RenderSystem.enableDepthTest();
    }

    private static OverlayInfo getOverlayInfo(Player player) {
        // Main hand wins: with supported items in both hands, the offhand one is never shown.
        OverlayInfo mainHand = getOverlayInfo(player.getMainHandItem());
        if (mainHand != null) {
            return mainHand;
        }
        return getOverlayInfo(player.getOffhandItem());
    }

    /**
     * Returns null for empty stacks and other items. The maximum is the item's ENERGY_MAX (20 for
     * the cannon, 120 for the shield).
     */
    private static OverlayInfo getOverlayInfo(ItemStack stack) {
        if (stack.isEmpty()) {
            return null;
        }

        if (stack.is(ModItems.TESLA_CANNON.get())) {
            return new OverlayInfo(stack, TeslaCannonItem.getEnergy(stack), TeslaCannonItem.ENERGY_MAX);
        }
        if (stack.is(ModItems.TESLA_SHIELD.get())) {
            return new OverlayInfo(stack, TeslaShieldItem.getEnergy(stack), TeslaShieldItem.ENERGY_MAX);
        }
        return null;
    }

    private record OverlayInfo(ItemStack stack, int value, int max) {
    }
}
