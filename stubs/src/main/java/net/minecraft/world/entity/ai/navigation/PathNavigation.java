// Stand-in for net.minecraft.world.entity.ai.navigation.PathNavigation (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
}
