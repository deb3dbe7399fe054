/*
 * Renders the healing station block entity through GeckoLib: the constructor binds
 * HealingStationBlockModel and then registers a HealingStationGlowLayer, and getRenderType
 * rebuilds the render type on each call from the texture lookup.
 */
package net.nordenor.createcogsinvaders.block.renderer;

import com.nordenor.createcogsinvaders.client.renderer.HealingStationGlowLayer;

import net.nordenor.createcogsinvaders.block.entity.HealingStationTileEntity;
import net.nordenor.createcogsinvaders.block.model.HealingStationBlockModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class HealingStationTileRenderer extends GeoBlockRenderer<HealingStationTileEntity> {
    public HealingStationTileRenderer() {
        super(new HealingStationBlockModel());
        // Added after super(...) so the layer joins a renderer that already has its model; the
        // layer receives this renderer.
        addRenderLayer(new HealingStationGlowLayer(this));
    }

    @Override
    public RenderType getRenderType(HealingStationTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // Uses getTextureLocation, not the texture argument.
        return RenderType.m_110473_(this.getTextureLocation(animatable));
    }
}
