/*
 * Draws the cog mechanist mob using its baked model and a fixed texture. An emissive eyes layer
 * and then a held-item layer are drawn over it. The held-item layer is handed the context's
 * item-in-hand renderer, which it uses to draw what the mob holds. Death rotation is disabled, so
 * the body stays upright.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.CogMechanistHeldItemLayer;
import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.CogMechanistModel;
import net.nordenor.cci.entity.mob.CogMechanistEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class CogMechanistRenderer extends MobRenderer<CogMechanistEntity, CogMechanistModel<CogMechanistEntity>>
{
	private static final ResourceLocation COG_MECHANIST_LOCATION = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/cog_mechanist.png");
	private static final ResourceLocation COG_MECHANIST_EMISSIVE = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/cog_mechanist_layer.png");

	public CogMechanistRenderer(EntityRendererProvider.Context pContext)
	{
		// 0.7f is the shadow radius in blocks.
		super(pContext, new CogMechanistModel<>(pContext.bakeLayer(ModModelLayers.COG_MECHANIST_LAYER)), 0.7f);
		// The full-bright pass is added before the item layer, so the held item is drawn after the
		// glow each frame.
		this.addLayer(new EyesLayer<CogMechanistEntity, CogMechanistModel<CogMechanistEntity>>(this)
		{
			@Override
			public RenderType renderType() { return RenderType.eyes(COG_MECHANIST_EMISSIVE); }
		});
		// The item-in-hand renderer comes from the same context the model was baked from.
		this.addLayer(new CogMechanistHeldItemLayer(this, pContext.getItemInHandRenderer()));
	}

	/**
	 * 0 keeps the death animation from rolling the body onto its side.
	 */
	@Override
	protected float getFlipDegrees(CogMechanistEntity pLivingEntity) { return 0f; }

	/**
	 * The same texture is returned for every mechanist.
	 */
	@Override
	public ResourceLocation getTextureLocation(CogMechanistEntity pEntity) { return CogMechanistRenderer.COG_MECHANIST_LOCATION; }
}
