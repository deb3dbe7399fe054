// Stand-in for net.minecraft.client.gui.Font (no registry here serves it); only what this project calls.
package net.minecraft.client.gui;

/** A fixed-width font: 6 pixels a character, 9 a line. */
public class Font {
    public final int lineHeight = 9;

    public int width(String text) { return text.length() * 6; }
}
