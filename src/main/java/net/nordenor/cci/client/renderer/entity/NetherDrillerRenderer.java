/*
 * Draws the nether driller mob with one fixed base texture, then runs two layers in the order they
 * were added: first an animated tracks layer, then a full-bright eyes layer. Both layers redraw
 * the parent model, and the body stays upright when it dies.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.NetherDrillerModel;
import net.nordenor.cci.client.renderer.entity.layer.NetherDrillerTracksLayer;
import net.nordenor.cci.entity.mob.NetherDrillerEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public class NetherDrillerRenderer extends MobRenderer<NetherDrillerEntity, NetherDrillerModel<NetherDrillerEntity>> {
    private static final ResourceLocation NETHER_DRILLER_LOCATION =
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/nether_driller.png");
    private static final ResourceLocation NETHER_DRILLER_EMISSIVE =
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/nether_driller_layer.png");

    /**
     * The shadow radius is 0.9F. Layers render in the order they are added, so the tracks layer
     * runs before the eyes layer on every frame.
     */
    public NetherDrillerRenderer(EntityRendererProvider.Context context) {
        super(context, new NetherDrillerModel<>(context.bakeLayer(ModModelLayers.NETHER_DRILLER_LAYER)), 0.9F);
        this.addLayer(new NetherDrillerTracksLayer(this));
        this.addLayer(new EyesLayer<>(this) {
            @Override
            public @NotNull RenderType renderType() {
                return RenderType.eyes(NETHER_DRILLER_EMISSIVE);
            }
        });
    }

    /**
     * Zero flip degrees keeps the body from tipping sideways while it dies.
     */
    @Override
    protected float getFlipDegrees(NetherDrillerEntity ignored) {
        return 0.0f;
    }

    /**
     * The tracks layer picks its own frames; this texture covers only the base pass.
     */
    @Override
    public @NotNull ResourceLocation getTextureLocation(NetherDrillerEntity entity) {
        return NETHER_DRILLER_LOCATION;
    }
}
