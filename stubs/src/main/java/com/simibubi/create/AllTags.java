// Stand-in for com.simibubi.create.AllTags (no registry here serves it); only what this project calls.
package com.simibubi.create;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class AllTags {
    public enum AllItemTags {
        UPRIGHT_ON_BELT("upright_on_belt"),
        PRESSURIZED_AIR_SOURCES("pressurized_air_sources");

        public final TagKey<Item> tag;

        AllItemTags(String path) {
            this.tag = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("create", path));
        }
    }
}
