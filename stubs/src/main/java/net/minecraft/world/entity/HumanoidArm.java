// Stand-in for net.minecraft.world.entity.HumanoidArm (no registry here serves it); only what this project calls.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT;
}
