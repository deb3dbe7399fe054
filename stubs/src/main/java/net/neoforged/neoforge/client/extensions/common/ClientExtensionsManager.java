// Stand-in for net.neoforged.neoforge.client.extensions.common.ClientExtensionsManager (no registry here serves it); keeps what RegisterClientExtensionsEvent registered.
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.fluids.FluidType;

public final class ClientExtensionsManager {
    public static final Map<Item, IClientItemExtensions> ITEM_EXTENSIONS = new HashMap<>();
    public static final Map<FluidType, IClientFluidTypeExtensions> FLUID_TYPE_EXTENSIONS = new HashMap<>();

    private ClientExtensionsManager() {}
}
