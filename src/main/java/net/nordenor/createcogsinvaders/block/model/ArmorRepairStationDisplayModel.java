/*
 * Supplies GeckoLib with the files for the armor repair station display item, returning exactly
 * the paths ArmorRepairStationBlockModel returns so the item and the placed block share one look.
 */
package net.nordenor.createcogsinvaders.block.model;

import net.nordenor.createcogsinvaders.block.display.ArmorRepairStationDisplayItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ArmorRepairStationDisplayModel extends GeoModel<ArmorRepairStationDisplayItem> {
    @Override
    public ResourceLocation getAnimationResource(ArmorRepairStationDisplayItem animatable) {
        return new ResourceLocation("create_cogs_invaders", "animations/stationanimated.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(ArmorRepairStationDisplayItem animatable) {
        return new ResourceLocation("create_cogs_invaders", "geo/stationanimated.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ArmorRepairStationDisplayItem animatable) {
        // The argument is never read; changing this path without making the same change in
        // ArmorRepairStationBlockModel makes the item and the block show different textures.
        return new ResourceLocation("create_cogs_invaders", "textures/block/repair_station.png");
    }
}
