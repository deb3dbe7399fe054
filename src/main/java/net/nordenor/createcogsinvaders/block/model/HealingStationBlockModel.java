/*
 * Supplies GeckoLib with the animation, geometry and texture files for the healing station block
 * entity, the same files for every instance asked.
 */
package net.nordenor.createcogsinvaders.block.model;

import net.nordenor.createcogsinvaders.block.entity.HealingStationTileEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HealingStationBlockModel extends GeoModel<HealingStationTileEntity> {
    @Override
    public ResourceLocation getAnimationResource(HealingStationTileEntity tileEntity) {
        return new ResourceLocation("create_cogs_invaders", "animations/stationanimated.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(HealingStationTileEntity tileEntity) {
        return new ResourceLocation("create_cogs_invaders", "geo/stationanimated.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HealingStationTileEntity tileEntity) {
        // This texture is the only path that differs from the repair station models;
        // stationanimated geometry and animation are shared by both stations.
        return new ResourceLocation("create_cogs_invaders", "textures/block/healing_station.png");
    }
}
