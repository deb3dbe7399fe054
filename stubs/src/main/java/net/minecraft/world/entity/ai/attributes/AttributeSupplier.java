// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeSupplier (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
    public static class Builder {
    }
}
