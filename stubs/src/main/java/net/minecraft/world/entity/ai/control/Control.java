// Stand-in for net.minecraft.world.entity.ai.control.Control (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.control;

public interface Control {
}
