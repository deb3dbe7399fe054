// Stand-in for net.minecraft.network.chat.ComponentContents (no registry here serves it); only what this project calls.
package net.minecraft.network.chat;

public interface ComponentContents {
    /** The plain text of these contents (translations resolved). */
    String resolve();
}
