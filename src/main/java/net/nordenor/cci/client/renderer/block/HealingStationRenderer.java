/*
 * Binds the shared station fluid rendering to the healing station block entity; the renderer
 * context is not used.
 */
package net.nordenor.cci.client.renderer.block;

import net.nordenor.cci.block.entity.HealingStationBlockEntity;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class HealingStationRenderer extends AbstractStationFluidRenderer<HealingStationBlockEntity> {
    public HealingStationRenderer(BlockEntityRendererProvider.Context context) {
    }
}
