// Stand-in for net.minecraft.client.renderer.ItemBlockRenderTypes (no registry here serves it); only what this project calls.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public class ItemBlockRenderTypes {
    private static final Map<Fluid, RenderType> BY_FLUID = new HashMap<>();

    public static void setRenderLayer(Fluid fluid, RenderType type) { BY_FLUID.put(fluid, type); }

}
