/*
 * Draws the healing station display item with GeckoLib, taking its files from
 * HealingStationDisplayModel and its render type from the renderer's texture lookup.
 */
package net.nordenor.createcogsinvaders.block.renderer;

import net.nordenor.createcogsinvaders.block.display.HealingStationDisplayItem;
import net.nordenor.createcogsinvaders.block.model.HealingStationDisplayModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class HealingStationDisplayItemRenderer extends GeoItemRenderer<HealingStationDisplayItem> {
    public HealingStationDisplayItemRenderer() {
        super(new HealingStationDisplayModel());
    }

    @Override
    public RenderType getRenderType(HealingStationDisplayItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // The texture parameter goes unread; getTextureLocation for the animatable is used, so the
        // render type tracks the renderer's own texture choice.
        return RenderType.m_110473_(this.getTextureLocation(animatable));
    }
}
