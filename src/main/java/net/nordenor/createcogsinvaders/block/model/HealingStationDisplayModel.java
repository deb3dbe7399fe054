/*
 * Supplies GeckoLib with the files for the healing station display item, matching
 * HealingStationBlockModel path for path so the item looks like the placed block.
 */
package net.nordenor.createcogsinvaders.block.model;

import net.nordenor.createcogsinvaders.block.display.HealingStationDisplayItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HealingStationDisplayModel extends GeoModel<HealingStationDisplayItem> {
    @Override
    public ResourceLocation getAnimationResource(HealingStationDisplayItem animatable) {
        return new ResourceLocation("create_cogs_invaders", "animations/stationanimated.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(HealingStationDisplayItem animatable) {
        return new ResourceLocation("create_cogs_invaders", "geo/stationanimated.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HealingStationDisplayItem animatable) {
        // The argument is not consulted; this path must be changed together with
        // HealingStationBlockModel to keep item and block textured alike.
        return new ResourceLocation("create_cogs_invaders", "textures/block/healing_station.png");
    }
}
