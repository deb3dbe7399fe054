/*
 * Draws the cog miner mob with one body texture. An emissive eyes layer and a held-item layer are
 * drawn on top, in the order they are added. The item layer uses the context's item-in-hand
 * renderer. Death rotation is turned off, so the miner dies without tipping over.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.CogMinerHeldItemLayer;
import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.CogMinerModel;
import net.nordenor.cci.entity.mob.CogMinerEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class CogMinerRenderer extends MobRenderer<CogMinerEntity, CogMinerModel<CogMinerEntity>>
{
	private static final ResourceLocation COG_MINER_LOCATION = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/cog_miner.png");
	private static final ResourceLocation COG_MINER_EMISSIVE = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/cog_miner_layer.png");

	public CogMinerRenderer(EntityRendererProvider.Context pContext)
	{
		// 0.6f sets the radius, in blocks, of the shadow under the miner.
		super(pContext, new CogMinerModel<>(pContext.bakeLayer(ModModelLayers.COG_MINER_LAYER)), 0.6f);
		// This pass draws COG_MINER_EMISSIVE with lighting ignored, so only its non-black texels
		// light up.
		this.addLayer(new EyesLayer<CogMinerEntity, CogMinerModel<CogMinerEntity>>(this)
		{
			@Override
			public RenderType renderType() { return RenderType.eyes(COG_MINER_EMISSIVE); }
		});
		// Added second, so the held item is rendered after the glow pass; it gets the shared
		// item-in-hand renderer from the context.
		this.addLayer(new CogMinerHeldItemLayer(this, pContext.getItemInHandRenderer()));
	}

	/**
	 * Returning 0 removes the roll LivingEntityRenderer applies during the death animation.
	 */
	@Override
	protected float getFlipDegrees(CogMinerEntity pLivingEntity) { return 0f; }

	/**
	 * Every miner uses this fixed texture.
	 */
	@Override
	public ResourceLocation getTextureLocation(CogMinerEntity pEntity) { return CogMinerRenderer.COG_MINER_LOCATION; }
}
