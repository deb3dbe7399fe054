/*
 * Draws the carrier miner mob using its baked model and one fixed body texture. A tracks layer and
 * an emissive eyes layer are drawn over the body, in that order. Death rotation is switched off,
 * so a dying miner stays upright instead of tipping onto its side.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.CarrierMinerModel;
import net.nordenor.cci.client.renderer.entity.layer.CarrierMinerTracksLayer;
import net.nordenor.cci.entity.mob.CarrierMinerEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class CarrierMinerRenderer extends MobRenderer<CarrierMinerEntity, CarrierMinerModel<CarrierMinerEntity>> {
    private static final ResourceLocation CARRIER_MINER_LOCATION = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders","textures/entities/carrier_miner.png");
    private static final ResourceLocation CARRIER_MINER_EMISSIVE  = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders","textures/entities/carrier_miner_layer.png");

    public CarrierMinerRenderer(EntityRendererProvider.Context ctx) {
        // 0.7f sets the radius, in blocks, of the ground shadow.
        super(ctx, new CarrierMinerModel<>(ctx.bakeLayer(ModModelLayers.CARRIER_MINER_LAYER)), 0.7f);
        // Layers render in the order they are added, so the tracks pass runs before the glow pass.
        addLayer(new CarrierMinerTracksLayer(this));
        // The eyes render type skips world lighting, so the emissive texture stays at full
        // brightness even in darkness.
        addLayer(new EyesLayer<CarrierMinerEntity, CarrierMinerModel<CarrierMinerEntity>>(this) {
            @Override public RenderType renderType() { return RenderType.eyes(CARRIER_MINER_EMISSIVE); }
        });
    }

    /**
     * LivingEntityRenderer rolls a dying body by this many degrees as its death timer advances;
     * returning 0 keeps it level.
     */
    @Override protected float getFlipDegrees(CarrierMinerEntity e) { return 0f; }
    @Override public ResourceLocation getTextureLocation(CarrierMinerEntity e) { return CARRIER_MINER_LOCATION; }
}
