// Stand-in for com.mojang.blaze3d.systems.RenderSystem (no registry here serves it); only what this project calls.
package com.mojang.blaze3d.systems;

/** No GPU here: state calls are no-ops. */
public final class RenderSystem {
    private RenderSystem() {}

    public static void enableDepthTest() {}
    public static void enableBlend() {}
    public static void disableBlend() {}
}
