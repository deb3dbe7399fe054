// Stand-in for net.minecraft.client.gui.screens.Screen (no registry here serves it); only what this project calls.
package net.minecraft.client.gui.screens;

public class Screen {
}
