// Stand-in for com.mojang.blaze3d.vertex.BufferBuilder (no registry here serves it); records what is drawn into it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

/** Records each vertex and each named thing (model part, item, baked model) drawn, with its pose. */
public class BufferBuilder implements VertexConsumer {
    public final List<Vertex> vertices = new ArrayList<>();
    public final List<Drawn> drawn = new ArrayList<>();

    public record Drawn(String name, Matrix4f pose, int light, int overlay, int color) {}

    public static final class Vertex {
        public float x, y, z, u, v, nx, ny, nz;
        public int r = 255, g = 255, b = 255, a = 255, overlayU, overlayV, lightU, lightV;
    }

    /** Records a named draw when the consumer records (a stand-in for the vertices the real one would emit). */
    public static void draw(VertexConsumer vc, String name, PoseStack.Pose pose, int light, int overlay, int color) {
        if (vc instanceof BufferBuilder b) b.drawn.add(new Drawn(name, new Matrix4f(pose.pose()), light, overlay, color));
    }

    private Vertex last() { return vertices.get(vertices.size() - 1); }

    @Override public VertexConsumer addVertex(float x, float y, float z) {
        Vertex v = new Vertex();
        v.x = x; v.y = y; v.z = z;
        vertices.add(v);
        return this;
    }

    @Override public VertexConsumer setColor(int r, int g, int b, int a) { Vertex v = last(); v.r = r; v.g = g; v.b = b; v.a = a; return this; }
    @Override public VertexConsumer setUv(float u, float v) { last().u = u; last().v = v; return this; }
    @Override public VertexConsumer setUv1(int u, int v) { last().overlayU = u; last().overlayV = v; return this; }
    @Override public VertexConsumer setUv2(int u, int v) { last().lightU = u; last().lightV = v; return this; }
    @Override public VertexConsumer setNormal(float x, float y, float z) { Vertex v = last(); v.nx = x; v.ny = y; v.nz = z; return this; }
}
