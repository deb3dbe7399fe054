// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeModifier (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeModifier {
    public enum Operation {
    }
}
