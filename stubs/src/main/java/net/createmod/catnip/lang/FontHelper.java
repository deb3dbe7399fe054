// Stand-in for net.createmod.catnip.lang.FontHelper (no registry here serves it); only what this project calls.
package net.createmod.catnip.lang;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class FontHelper {
    /** Splits text into lines of at most maxChars characters at spaces (and always at newlines). */
    public static List<String> cutString(String text, int maxChars) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                if (line.length() > 0 && line.length() + 1 + word.length() > maxChars) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                if (line.length() > 0) line.append(' ');
                line.append(word);
            }
            lines.add(line.toString());
        }
        return lines;
    }

    /** Colours for tooltip text: primary for plain words, highlight for _underscored_ words. */
    public record Palette(ChatFormatting primary, ChatFormatting highlight) {
        public static final Palette STANDARD_CREATE = new Palette(ChatFormatting.GOLD, ChatFormatting.YELLOW);
        public static final Palette BLUE = new Palette(ChatFormatting.BLUE, ChatFormatting.AQUA);
        public static final Palette GREEN = new Palette(ChatFormatting.DARK_GREEN, ChatFormatting.GREEN);
        public static final Palette YELLOW = new Palette(ChatFormatting.GOLD, ChatFormatting.YELLOW);
        public static final Palette RED = new Palette(ChatFormatting.DARK_RED, ChatFormatting.RED);
        public static final Palette PURPLE = new Palette(ChatFormatting.DARK_PURPLE, ChatFormatting.LIGHT_PURPLE);
        public static final Palette GRAY = new Palette(ChatFormatting.DARK_GRAY, ChatFormatting.GRAY);
        public static final Palette ALL_GRAY = new Palette(ChatFormatting.GRAY, ChatFormatting.GRAY);
        public static final Palette GRAY_AND_BLUE = new Palette(ChatFormatting.GRAY, ChatFormatting.BLUE);
        public static final Palette GRAY_AND_WHITE = new Palette(ChatFormatting.GRAY, ChatFormatting.WHITE);
        public static final Palette GRAY_AND_GOLD = new Palette(ChatFormatting.GRAY, ChatFormatting.GOLD);
        public static final Palette GRAY_AND_RED = new Palette(ChatFormatting.GRAY, ChatFormatting.RED);
    }
}
