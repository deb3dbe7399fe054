// Stand-in for net.createmod.catnip.animation.AnimationTickHolder (no registry here serves it); only what this project calls.
package net.createmod.catnip.animation;

/** Client animation time in ticks; tick() advances it by one. */
public class AnimationTickHolder {
    private static int ticks;

    public static void tick() { ticks++; }
    public static float getRenderTime() { return ticks; }
}
