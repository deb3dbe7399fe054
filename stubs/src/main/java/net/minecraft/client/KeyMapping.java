// Stand-in for net.minecraft.client.KeyMapping (no registry here serves it); only what this project calls.
package net.minecraft.client;

/** A key binding whose pressed state tests set with setDown. */
public class KeyMapping {
    private boolean down;

    public KeyMapping(String name, int keyCode, String category) {}

    public boolean isDown() { return down; }
    public void setDown(boolean down) { this.down = down; }
}
