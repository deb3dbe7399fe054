/*
 * Draws the cog warrior mob using its baked model and one fixed texture. An emissive eyes layer is
 * drawn over the body, followed by a held-item layer that draws through the context's item-in-hand
 * renderer. Death rotation is disabled, so the warrior does not fall sideways as it dies.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.CogWarriorHeldItemLayer;
import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.CogWarriorModel;
import net.nordenor.cci.entity.mob.CogWarriorEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class CogWarriorRenderer extends MobRenderer<CogWarriorEntity, CogWarriorModel<CogWarriorEntity>>
{
	private static final ResourceLocation COG_WARRIOR_LOCATION = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/cog_warrior.png");
	private static final ResourceLocation COG_WARRIOR_EMISSIVE = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/cog_warrior_layer.png");

	public CogWarriorRenderer(EntityRendererProvider.Context pContext)
	{
		// 0.6f is the radius, in blocks, of the ground shadow.
		super(pContext, new CogWarriorModel<>(pContext.bakeLayer(ModModelLayers.COG_WARRIOR_LAYER)), 0.6f);
		// Lighting is ignored for this texture and blending is additive, so black texels change
		// nothing and lit ones glow.
		this.addLayer(new EyesLayer<CogWarriorEntity, CogWarriorModel<CogWarriorEntity>>(this)
		{
			@Override
			public RenderType renderType() { return RenderType.eyes(COG_WARRIOR_EMISSIVE); }
		});
		// The last layer added, so it is drawn after the eyes pass; the context supplies the
		// item-in-hand renderer it uses.
		this.addLayer(new CogWarriorHeldItemLayer(this, pContext.getItemInHandRenderer()));
	}

	/**
	 * Returning 0 suppresses the tip-over rotation that LivingEntityRenderer applies as death time
	 * rises.
	 */
	@Override
	protected float getFlipDegrees(CogWarriorEntity pLivingEntity) { return 0f; }

	/**
	 * Every warrior uses this texture, whatever its state.
	 */
	@Override
	public ResourceLocation getTextureLocation(CogWarriorEntity pEntity) { return CogWarriorRenderer.COG_WARRIOR_LOCATION; }
}
