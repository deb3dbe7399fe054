// Stand-in for net.minecraft.world.entity.ai.navigation.FlyingPathNavigation (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.navigation;

public class FlyingPathNavigation {
}
