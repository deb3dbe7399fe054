// Stand-in for net.neoforged.neoforge.capabilities.BaseCapability (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.capabilities;

import net.minecraft.resources.ResourceLocation;

public abstract class BaseCapability<T, C> {
    private final ResourceLocation name;
    private final Class<T> typeClass;
    private final Class<C> contextClass;

    protected BaseCapability(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        this.name = name;
        this.typeClass = typeClass;
        this.contextClass = contextClass;
    }

    @Override public String toString() { return getClass().getSimpleName() + "[" + name + "]"; }
}
