// Stand-in for net.minecraft.client.renderer.item.ItemProperties (no registry here serves it); only what this project calls.
package net.minecraft.client.renderer.item;

public class ItemProperties {
}
