/*
 * Draws the armor repair station display item with GeckoLib, with ArmorRepairStationDisplayModel
 * supplying its files and getRenderType built from the renderer's own texture lookup.
 */
package net.nordenor.createcogsinvaders.block.renderer;

import net.nordenor.createcogsinvaders.block.display.ArmorRepairStationDisplayItem;
import net.nordenor.createcogsinvaders.block.model.ArmorRepairStationDisplayModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ArmorRepairStationDisplayItemRenderer extends GeoItemRenderer<ArmorRepairStationDisplayItem> {
    public ArmorRepairStationDisplayItemRenderer() {
        super(new ArmorRepairStationDisplayModel());
    }

    @Override
    public RenderType getRenderType(ArmorRepairStationDisplayItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // The texture argument is ignored; getTextureLocation is asked again for this animatable,
        // so the render type follows whatever the renderer resolves for it.
        return RenderType.m_110473_(this.getTextureLocation(animatable));
    }
}
