// Stand-in for net.minecraft.network.chat.contents.PlainTextContents (no registry here serves it); only what this project calls.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public interface PlainTextContents extends ComponentContents {
    PlainTextContents EMPTY = new LiteralContents("");

    String text();

    static PlainTextContents create(String text) { return text.isEmpty() ? EMPTY : new LiteralContents(text); }

    @Override default String resolve() { return text(); }

    record LiteralContents(String text) implements PlainTextContents {
        @Override public String toString() { return "literal{" + text + "}"; }
    }
}
