// Stand-in for net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.resources.ResourceLocation;

/** A fluid type's client look: its textures and tint (white, i.e. untinted, by default). */
public interface IClientFluidTypeExtensions {
    default ResourceLocation getStillTexture() { return null; }

    default ResourceLocation getFlowingTexture() { return null; }

    default ResourceLocation getOverlayTexture() { return null; }

    default int getTintColor() { return 0xFFFFFFFF; }
}
