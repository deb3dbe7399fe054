// Stand-in for net.minecraft.world.entity.animal.AbstractGolem (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.animal;

public class AbstractGolem {
}
