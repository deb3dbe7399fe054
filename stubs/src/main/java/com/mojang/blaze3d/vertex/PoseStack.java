// Stand-in for com.mojang.blaze3d.vertex.PoseStack (no registry here serves it); only what this project calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A real matrix stack; every transform is also logged in {@link #log}. */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>(List.of(new Pose(new Matrix4f(), new Matrix3f())));
    public final List<String> log = new ArrayList<>();

    public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }

    public void translate(float x, float y, float z) {
        log.add("translate " + x + " " + y + " " + z);
        last().pose.translate(x, y, z);
    }

    /**
     * Unlike Minecraft's PoseStack, which keeps the normal matrix unscaled (sign flips for uniform
     * scales, cube-root renormalising otherwise), this scales normals by the plain inverse
     * factors.
     */
    public void scale(float x, float y, float z) {
        log.add("scale " + x + " " + y + " " + z);
        Pose p = last();
        p.pose.scale(x, y, z);
        if (x != 0 && y != 0 && z != 0) p.normal.scale(1 / x, 1 / y, 1 / z);
    }

    public void mulPose(Quaternionf q) {
        log.add("rotate " + q.x + " " + q.y + " " + q.z + " " + q.w);
        last().pose.rotate(q);
        last().normal.rotate(q);
    }

    public void pushPose() {
        log.add("push");
        Pose p = last();
        poses.addLast(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal)));
    }

    public void popPose() {
        log.add("pop");
        if (poses.size() == 1) throw new IllegalStateException("popPose without pushPose");
        poses.removeLast();
    }

    public Pose last() { return poses.getLast(); }

    public boolean clear() { return poses.size() == 1; }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }

        public Matrix4f pose() { return pose; }
        public Matrix3f normal() { return normal; }
    }
}
