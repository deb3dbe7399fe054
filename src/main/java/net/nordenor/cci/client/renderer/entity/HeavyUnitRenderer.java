/*
 * Draws the heavy unit mob using its baked model and a fixed body texture. A tracks layer and then
 * an emissive eyes layer are drawn over the body, in that order. Death rotation is zeroed, so the
 * unit stays level while dying.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.HeavyUnitModel;
import net.nordenor.cci.client.renderer.entity.layer.HeavyUnitTracksLayer;
import net.nordenor.cci.entity.mob.HeavyUnitEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class HeavyUnitRenderer extends MobRenderer<HeavyUnitEntity, HeavyUnitModel<HeavyUnitEntity>> {
    private static final ResourceLocation HEAVY_UNIT_LOCATION = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders","textures/entities/heavy_unit.png");
    private static final ResourceLocation HEAVY_UNIT_EMISSIVE  = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders","textures/entities/heavy_unit_layer.png");

    public HeavyUnitRenderer(EntityRendererProvider.Context ctx) {
        // 0.9f is the shadow radius in blocks, the largest among these renderers.
        super(ctx, new HeavyUnitModel<>(ctx.bakeLayer(ModModelLayers.HEAVY_UNIT_LAYER)), 0.9f);
        // Layers draw in the order they are added, so the tracks are drawn before the glow pass.
        addLayer(new HeavyUnitTracksLayer(this));
        // This pass ignores world light, so the emissive texels stay bright at any light level.
        addLayer(new EyesLayer<HeavyUnitEntity, HeavyUnitModel<HeavyUnitEntity>>(this) {
            @Override public RenderType renderType() { return RenderType.eyes(HEAVY_UNIT_EMISSIVE); }
        });
    }

    /**
     * LivingEntityRenderer rolls a dying body by this angle as the death timer runs; 0 cancels the
     * roll.
     */
    @Override protected float getFlipDegrees(HeavyUnitEntity e) { return 0f; }
    /**
     * The same texture is used for every heavy unit.
     */
    @Override public ResourceLocation getTextureLocation(HeavyUnitEntity e) { return HEAVY_UNIT_LOCATION; }
}
