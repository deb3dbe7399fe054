// Stand-in for dev.engine_room.flywheel.lib.transform.TransformStack (no registry here serves it); only what this project calls.
package dev.engine_room.flywheel.lib.transform;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.world.phys.Vec3;

/** Chained transforms applied to a PoseStack (rotations in radians). */
public final class TransformStack {
    private final PoseStack stack;

    private TransformStack(PoseStack stack) { this.stack = stack; }

    public static TransformStack of(PoseStack stack) { return new TransformStack(stack); }

    public TransformStack translate(double x, double y, double z) { stack.translate(x, y, z); return this; }
    public TransformStack translate(Vec3 v) { return translate(v.x, v.y, v.z); }
    public TransformStack translateBack(Vec3 v) { return translate(-v.x, -v.y, -v.z); }
    public TransformStack rotateZ(float radians) { stack.mulPose(Axis.ZP.rotation(radians)); return this; }
}
