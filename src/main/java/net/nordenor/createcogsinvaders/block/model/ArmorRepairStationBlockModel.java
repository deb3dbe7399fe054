/*
 * Supplies GeckoLib with the animation, geometry and texture files for the armor repair station
 * block entity, all taken from the create_cogs_invaders namespace.
 */
package net.nordenor.createcogsinvaders.block.model;

import net.nordenor.createcogsinvaders.block.entity.ArmorRepairStationTileEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ArmorRepairStationBlockModel extends GeoModel<ArmorRepairStationTileEntity> {
    @Override
    public ResourceLocation getAnimationResource(ArmorRepairStationTileEntity tileEntity) {
        // None of the three methods reads the tile entity, so every repair station gets the same
        // files; the animation and geo paths are also the ones both healing station models return.
        return new ResourceLocation("create_cogs_invaders", "animations/stationanimated.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(ArmorRepairStationTileEntity tileEntity) {
        return new ResourceLocation("create_cogs_invaders", "geo/stationanimated.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ArmorRepairStationTileEntity tileEntity) {
        return new ResourceLocation("create_cogs_invaders", "textures/block/repair_station.png");
    }
}
