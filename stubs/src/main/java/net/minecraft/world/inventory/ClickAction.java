// Stand-in for net.minecraft.world.inventory.ClickAction (no registry here serves it); only what this project calls.
package net.minecraft.world.inventory;

public enum ClickAction {
    PRIMARY, SECONDARY
}
