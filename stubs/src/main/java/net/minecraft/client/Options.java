// Stand-in for net.minecraft.client.Options (no registry here serves it); only what this project calls.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyAttack = new KeyMapping("key.attack", 0, "key.categories.gameplay");
    public boolean hideGui;
}
