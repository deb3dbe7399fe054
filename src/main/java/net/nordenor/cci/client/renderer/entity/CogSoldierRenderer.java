/*
 * Draws the cog soldier mob using its baked model and a single body texture. Two layers are drawn
 * on top in order: a full-bright eyes pass, then a held-item layer driven by the context's
 * item-in-hand renderer. Death rotation is set to zero, so a dying soldier stays upright.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.CogSoldierHeldItemLayer;
import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.CogSoldierModel;
import net.nordenor.cci.entity.mob.CogSoldierEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class CogSoldierRenderer extends MobRenderer<CogSoldierEntity, CogSoldierModel<CogSoldierEntity>>
{
	private static final ResourceLocation COG_SOLDIER_LOCATION = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/cog_soldier.png");
	private static final ResourceLocation COG_SOLDIER_EMISSIVE = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/cog_soldier_layer.png");

	public CogSoldierRenderer(EntityRendererProvider.Context pContext)
	{
		// 0.6f is the shadow radius in blocks.
		super(pContext, new CogSoldierModel<>(pContext.bakeLayer(ModModelLayers.COG_SOLDIER_LAYER)), 0.6f);
		// The eyes render type uses additive blending and no light sampling, so the glow texture
		// shows even in full darkness.
		this.addLayer(new EyesLayer<CogSoldierEntity, CogSoldierModel<CogSoldierEntity>>(this)
		{
			@Override
			public RenderType renderType() { return RenderType.eyes(COG_SOLDIER_EMISSIVE); }
		});
		// Registered after the glow layer, so each frame it renders after it; the item renderer is
		// the one the context hands out.
		this.addLayer(new CogSoldierHeldItemLayer(this, pContext.getItemInHandRenderer()));
	}

	/**
	 * A flip of 0 degrees keeps the body level for the whole death animation.
	 */
	@Override
	protected float getFlipDegrees(CogSoldierEntity pLivingEntity) { return 0f; }

	/**
	 * The same texture is used for every soldier.
	 */
	@Override
	public ResourceLocation getTextureLocation(CogSoldierEntity pEntity) { return CogSoldierRenderer.COG_SOLDIER_LOCATION; }
}
