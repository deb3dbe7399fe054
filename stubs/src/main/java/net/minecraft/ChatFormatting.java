// Stand-in for net.minecraft.ChatFormatting (no registry here serves it); only what this project calls.
package net.minecraft;

public enum ChatFormatting {
}
