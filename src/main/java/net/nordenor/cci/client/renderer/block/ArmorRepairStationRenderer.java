/*
 * Binds the shared station fluid rendering to the armor repair station block entity; the renderer
 * context is not used.
 */
package net.nordenor.cci.client.renderer.block;

import net.nordenor.cci.block.entity.ArmorRepairStationBlockEntity;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class ArmorRepairStationRenderer extends AbstractStationFluidRenderer<ArmorRepairStationBlockEntity> {
    public ArmorRepairStationRenderer(BlockEntityRendererProvider.Context context) {
    }
}
