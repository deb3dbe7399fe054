/*
 * Registers a GUI layer that draws on top of all other layers. Each frame, while the HUD is shown
 * and ElectroshockScreenDisplayProcedure returns true for the local player, it stretches one
 * texture over the whole screen.
 */
package net.nordenor.cci.client.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

/**
 * Full-screen electric overlay, drawn while the local player has ELECTROSHOCK
 * (ElectroshockScreenDisplayProcedure).
 */
public final class ElectroshockOverlay {
    private static final ResourceLocation LAYER_ID = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "electroshock_overlay");
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/screens/electroshock_overlay.png");

    private ElectroshockOverlay() {
    }

    public static void registerGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAboveAll(LAYER_ID, ElectroshockOverlay::render);
    }

    private static void render(GuiGraphics gui, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        // Checks hideGui first so the overlay vanishes with the rest of the HUD.
        if (mc.options.hideGui || !ElectroshockScreenDisplayProcedure.execute(mc.player)) {
            return;
        }
        int width = gui.guiWidth();
        int height = gui.guiHeight();
        RenderSystem.enableBlend();
        // Passing the screen size as both the drawn size and the texture size maps the full
        // texture onto the screen at any resolution.
        gui.blit(TEXTURE, 0, 0, 0.0F, 0.0F, width, height, width, height);
        RenderSystem.disableBlend();
    }
}
