// Stand-in for net.minecraft.world.entity.AnimationState (no registry here serves it); only what this project calls.
package net.minecraft.world.entity;

public class AnimationState {
}
