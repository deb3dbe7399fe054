// Stand-in for net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.goal;

public class WaterAvoidingRandomStrollGoal {
}
