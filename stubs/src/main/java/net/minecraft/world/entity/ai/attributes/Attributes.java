// Stand-in for net.minecraft.world.entity.ai.attributes.Attributes (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
}
