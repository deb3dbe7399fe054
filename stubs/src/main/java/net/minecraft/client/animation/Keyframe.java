// Stand-in for net.minecraft.client.animation.Keyframe (no registry here serves it); only what this project calls.
package net.minecraft.client.animation;

import org.joml.Vector3f;

public record Keyframe(float timestamp, Vector3f target, AnimationChannel.Interpolation interpolation) {}
