// Stand-in for net.minecraft.client.animation.AnimationChannel (no registry here serves it); only what this project calls.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;
import org.joml.Vector3f;

/**
 * Keyframes for one bone property; only LINEAR interpolation exists here, while Minecraft also has
 * CATMULLROM.
 */
public record AnimationChannel(Target target, Keyframe... keyframes) {
    public interface Target {
        void apply(ModelPart part, Vector3f value);
    }

    public static class Targets {
        public static final Target POSITION = ModelPart::offsetPos;
        public static final Target ROTATION = ModelPart::offsetRotation;
        public static final Target SCALE = ModelPart::offsetScale;
    }

    public interface Interpolation {
        Vector3f apply(Vector3f dest, float alpha, Keyframe[] keyframes, int from, int to, float scale);
    }

    public static class Interpolations {
        public static final Interpolation LINEAR = (dest, alpha, k, a, b, scale) ->
                k[a].target().lerp(k[b].target(), alpha, dest).mul(scale);
    }
}
