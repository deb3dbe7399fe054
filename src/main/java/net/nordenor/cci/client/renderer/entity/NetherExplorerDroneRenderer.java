/*
 * Draws the explorer drone mob with one fixed base texture and a second texture drawn through an
 * eyes layer, so that image glows whatever the world light. Unlike the other nether renderers
 * here, it keeps the default death flip because getFlipDegrees is not overridden.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.NetherExplorerDroneModel;
import net.nordenor.cci.entity.mob.NetherExplorerDroneEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public class NetherExplorerDroneRenderer extends MobRenderer<NetherExplorerDroneEntity, NetherExplorerDroneModel<NetherExplorerDroneEntity>> {
    private static final ResourceLocation NETHER_EXPLORER_DRONE_LOCATION =
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/explorer_drone_t2.png");
    private static final ResourceLocation NETHER_EXPLORER_DRONE_EMISSIVE =
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/explorer_drone_t2_layer.png");

    /**
     * 0.4F is the shadow radius, the smallest among these renderers. The eyes layer redraws the
     * parent model, so the emissive image shares the base texture's UV layout.
     */
    public NetherExplorerDroneRenderer(EntityRendererProvider.Context context) {
        super(context, new NetherExplorerDroneModel<>(context.bakeLayer(ModModelLayers.NETHER_EXPLORER_DRONE_LAYER)), 0.4F);
        this.addLayer(new EyesLayer<>(this) {
            @Override
            public @NotNull RenderType renderType() {
                return RenderType.eyes(NETHER_EXPLORER_DRONE_EMISSIVE);
            }
        });
    }

    /**
     * The entity argument is not read, so every drone shares this texture.
     */
    @Override
    public @NotNull ResourceLocation getTextureLocation(NetherExplorerDroneEntity entity) {
        return NETHER_EXPLORER_DRONE_LOCATION;
    }
}
