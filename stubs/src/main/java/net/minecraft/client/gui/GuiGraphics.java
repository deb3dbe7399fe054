// Stand-in for net.minecraft.client.gui.GuiGraphics (no registry here serves it); only what this project calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Records each draw: text, textured rectangles (blit) and item icons. */
public class GuiGraphics {
    private final int width, height;
    public final List<Draw> draws = new ArrayList<>();

    /** kind is text, blit or item; text is the string, texture or item id. */
    public record Draw(String kind, String text, int x, int y, int width, int height, int color) {}

    public GuiGraphics(int width, int height) { this.width = width; this.height = height; }

    public int guiWidth() { return width; }
    public int guiHeight() { return height; }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        draws.add(new Draw("text", text, x, y, font.width(text), font.lineHeight, color));
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        draws.add(new Draw("blit", texture.toString(), x, y, width, height, -1));
    }

    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) draws.add(new Draw("item", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(), x, y, 16, 16, -1));
    }
}
