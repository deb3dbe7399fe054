// Stand-in for net.minecraft.client.model.geom.builders.CubeDeformation (no registry here serves it); only what this project calls.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public static final CubeDeformation NONE = new CubeDeformation(0.0F);
    final float growX, growY, growZ;

    public CubeDeformation(float x, float y, float z) { growX = x; growY = y; growZ = z; }
    public CubeDeformation(float grow) { this(grow, grow, grow); }
}
