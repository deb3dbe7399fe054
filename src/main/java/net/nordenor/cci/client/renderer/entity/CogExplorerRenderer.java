/*
 * Draws the cog explorer mob using its baked model and one fixed body texture. An eyes layer then
 * draws a second texture over it at full brightness. Death rotation is zeroed, so the body does
 * not tip over while dying.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.CogExplorerModel;
import net.nordenor.cci.entity.mob.CogExplorerEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class CogExplorerRenderer extends MobRenderer<CogExplorerEntity, CogExplorerModel<CogExplorerEntity>>
{
	private static final ResourceLocation COG_EXPLORER_LOCATION = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/cog_explorer.png");
	private static final ResourceLocation COG_EXPLORER_EMISSIVE = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/cog_explorer_layer.png");

	public CogExplorerRenderer(EntityRendererProvider.Context pContext)
	{
		// 0.6f is the radius, in blocks, of the ground shadow.
		super(pContext, new CogExplorerModel<>(pContext.bakeLayer(ModModelLayers.COG_EXPLORER_LAYER)), 0.6f);
		// The eyes type blends additively and ignores light, so black or transparent texels leave
		// the body texture unchanged and only the marked parts glow.
		this.addLayer(new EyesLayer<CogExplorerEntity, CogExplorerModel<CogExplorerEntity>>(this)
		{
			@Override
			public RenderType renderType() { return RenderType.eyes(COG_EXPLORER_EMISSIVE); }
		});
	}

	/**
	 * Returning 0 cancels the sideways roll that LivingEntityRenderer applies as the death timer
	 * advances.
	 */
	@Override
	protected float getFlipDegrees(CogExplorerEntity pLivingEntity) { return 0f; }

	/**
	 * Every explorer uses this one texture, whatever its state.
	 */
	@Override
	public ResourceLocation getTextureLocation(CogExplorerEntity pEntity) { return CogExplorerRenderer.COG_EXPLORER_LOCATION; }
}
