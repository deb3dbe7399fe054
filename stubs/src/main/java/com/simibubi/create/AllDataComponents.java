// Stand-in for com.simibubi.create.AllDataComponents (no registry here serves it); only what this project calls.
package com.simibubi.create;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class AllDataComponents {
    /** Air held by a backtank item. */
    public static final DataComponentType<Integer> BACKTANK_AIR = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
            ResourceLocation.fromNamespaceAndPath("create", "backtank_air"), DataComponentType.<Integer>builder().persistent(Codec.INT).build());
}
