/*
 * Draws the nether miner mob with a fixed base texture and a full-bright eyes layer over the same
 * baked model, and keeps the body upright when it dies.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.NetherMinerModel;
import net.nordenor.cci.entity.mob.NetherMinerEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public class NetherMinerRenderer extends MobRenderer<NetherMinerEntity, NetherMinerModel<NetherMinerEntity>> {
    private static final ResourceLocation NETHER_MINER_LOCATION =
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/nether_miner.png");
    private static final ResourceLocation NETHER_MINER_EMISSIVE =
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/nether_miner_layer.png");

    /**
     * The shadow radius is 0.6F, the same as the explorer. RenderType.eyes ignores the packed
     * light level, so the emissive layer looks equally bright in dark and in lit places.
     */
    public NetherMinerRenderer(EntityRendererProvider.Context context) {
        super(context, new NetherMinerModel<>(context.bakeLayer(ModModelLayers.NETHER_MINER_LAYER)), 0.6F);
        this.addLayer(new EyesLayer<>(this) {
            @Override
            public @NotNull RenderType renderType() {
                return RenderType.eyes(NETHER_MINER_EMISSIVE);
            }
        });
    }

    /**
     * Zero degrees removes the usual sideways tilt of the death animation.
     */
    @Override
    protected float getFlipDegrees(NetherMinerEntity ignored) {
        return 0.0f;
    }

    /**
     * Every miner gets this one texture; the entity is not inspected.
     */
    @Override
    public @NotNull ResourceLocation getTextureLocation(NetherMinerEntity entity) {
        return NETHER_MINER_LOCATION;
    }
}
