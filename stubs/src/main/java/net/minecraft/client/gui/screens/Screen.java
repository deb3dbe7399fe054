// Stand-in for net.minecraft.client.gui.screens.Screen (no registry here serves it); only what this project calls.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public abstract class Screen {
    /** Modifier-key state the stand-in reads instead of a keyboard; tests and launchers set it. */
    public static boolean shiftDown;
    public static boolean controlDown;

    protected final Component title;

    protected Screen(Component title) {
        this.title = title;
    }

    public static boolean hasShiftDown() {
        return shiftDown;
    }

    public static boolean hasControlDown() {
        return controlDown;
    }

}
