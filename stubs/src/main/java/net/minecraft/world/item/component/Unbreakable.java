// Stand-in for net.minecraft.world.item.component.Unbreakable (no registry here serves it); only what this project calls.
package net.minecraft.world.item.component;

public record Unbreakable(boolean showInTooltip) {
}
