/*
 * Renders the armor repair station block entity through GeckoLib: the constructor binds
 * ArmorRepairStationBlockModel and registers an ArmorRepairStationGlowLayer, and getRenderType
 * derives the render type on each call from the texture lookup.
 */
package net.nordenor.createcogsinvaders.block.renderer;

import com.nordenor.createcogsinvaders.client.renderer.ArmorRepairStationGlowLayer;

import net.nordenor.createcogsinvaders.block.entity.ArmorRepairStationTileEntity;
import net.nordenor.createcogsinvaders.block.model.ArmorRepairStationBlockModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ArmorRepairStationTileRenderer extends GeoBlockRenderer<ArmorRepairStationTileEntity> {
    public ArmorRepairStationTileRenderer() {
        super(new ArmorRepairStationBlockModel());
        // Runs after super(...), so the layer is registered on a renderer that already holds its
        // model; the layer is handed this renderer.
        addRenderLayer(new ArmorRepairStationGlowLayer(this));
    }

    @Override
    public RenderType getRenderType(ArmorRepairStationTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // Built from getTextureLocation rather than the texture parameter, which is not read.
        return RenderType.m_110473_(this.getTextureLocation(animatable));
    }
}
