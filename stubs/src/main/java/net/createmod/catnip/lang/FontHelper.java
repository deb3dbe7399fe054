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
    }
}
