/*
 * Draws the nether carrier mob on the client. The base model is built from a baked model layer and
 * textured with one fixed image, then an eyes layer redraws the same model with a second image at
 * full brightness. The usual sideways tip of the death animation is skipped.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.NetherCarrierModel;
import net.nordenor.cci.entity.mob.NetherCarrierEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public class NetherCarrierRenderer extends MobRenderer<NetherCarrierEntity, NetherCarrierModel<NetherCarrierEntity>> {

    private static final ResourceLocation NETHER_CARRIER_LOCATION =
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/nether_carrier.png");
    private static final ResourceLocation NETHER_CARRIER_EMISSIVE =
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/nether_carrier_layer.png");

    /**
     * The 0.7F passed to the parent is the shadow radius. The anonymous eyes layer reuses this
     * renderer's model, so the emissive image maps onto the same UV layout as the base texture.
     */
    public NetherCarrierRenderer(EntityRendererProvider.Context context) {
        super(context, new NetherCarrierModel<>(context.bakeLayer(ModModelLayers.NETHER_CARRIER_LAYER)), 0.7F);
        this.addLayer(new EyesLayer<>(this) {
            @Override
            public @NotNull RenderType renderType() {
                return RenderType.eyes(NETHER_CARRIER_EMISSIVE);
            }
        });
    }

    /**
     * Returning zero stops the dying body from being rolled onto its side during the death
     * animation.
     */
    @Override
    protected float getFlipDegrees(NetherCarrierEntity ignored) {
        return 0.0f;
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(NetherCarrierEntity entity) {
        return NETHER_CARRIER_LOCATION;
    }
}
