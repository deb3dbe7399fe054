// Stand-in for net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;
import org.joml.Vector3f;

/** A fluid type's client look: its textures, tint (white, i.e. untinted, by default) and fog colour seen from inside it. */
public interface IClientFluidTypeExtensions {
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {};

    static IClientFluidTypeExtensions of(FluidType type) { return ClientExtensionsManager.FLUID_TYPE_EXTENSIONS.getOrDefault(type, DEFAULT); }

    static IClientFluidTypeExtensions of(Fluid fluid) { return of(fluid.getFluidType()); }

    default ResourceLocation getStillTexture() { return null; }

    default ResourceLocation getFlowingTexture() { return null; }

    default ResourceLocation getOverlayTexture() { return null; }

    default int getTintColor() { return 0xFFFFFFFF; }

    default ResourceLocation getStillTexture(FluidStack stack) { return getStillTexture(); }

    default int getTintColor(FluidStack stack) { return getTintColor(); }

    /** The fog colour while the camera is in the fluid; by default the colour the game computed. */
    default Vector3f modifyFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance, float darkenWorldAmount, Vector3f fluidFogColor) { return fluidFogColor; }
}
