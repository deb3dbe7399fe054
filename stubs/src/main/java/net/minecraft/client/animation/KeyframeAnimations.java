// Stand-in for net.minecraft.client.animation.KeyframeAnimations (no registry here serves it); only what this project calls.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;
import net.minecraft.client.model.HierarchicalModel;
import org.joml.Vector3f;

public class KeyframeAnimations {
    /** Applies each bone's channels at the animation's time, interpolating between the two keyframes around it. */
    public static void animate(HierarchicalModel<?> model, AnimationDefinition def, long accumulatedMillis, float scale, Vector3f cache) {
        float seconds = accumulatedMillis / 1000.0F;
        // Minecraft takes the modulo whenever looping is set; this stub skips it for a zero length
        // and leaves the time unwrapped.
        if (def.looping() && def.lengthInSeconds() > 0) seconds %= def.lengthInSeconds();
        float t = seconds;
        for (Map.Entry<String, List<AnimationChannel>> e : def.boneAnimations().entrySet()) {
            model.getAnyDescendantWithName(e.getKey()).ifPresent(part -> {
                for (AnimationChannel ch : e.getValue()) {
                    Keyframe[] k = ch.keyframes();
                    int a = 0;
                    while (a + 1 < k.length && k[a + 1].timestamp() < t) a++;
                    int b = Math.min(k.length - 1, a + 1);
                    float span = k[b].timestamp() - k[a].timestamp();
                    float alpha = b != a && span > 0 ? Math.max(0, Math.min(1, (t - k[a].timestamp()) / span)) : 0;
                    ch.target().apply(part, k[b].interpolation().apply(cache, alpha, k, a, b, scale));
                }
            });
        }
    }

    public static Vector3f posVec(float x, float y, float z) { return new Vector3f(x, -y, z); }
    public static Vector3f degreeVec(float x, float y, float z) { return new Vector3f(x * (float) (Math.PI / 180), y * (float) (Math.PI / 180), z * (float) (Math.PI / 180)); }
    public static Vector3f scaleVec(double x, double y, double z) { return new Vector3f((float) (x - 1), (float) (y - 1), (float) (z - 1)); }
}
