/*
 * Draws the miner driller mob using its baked model and a fixed body texture. A tracks layer and
 * then an emissive eyes layer are drawn on top, in the order they are added. Death rotation is
 * disabled, so the driller stays upright rather than tipping onto its side when it dies.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.MinerDrillerModel;
import net.nordenor.cci.client.renderer.entity.layer.MinerDrillerTracksLayer;
import net.nordenor.cci.entity.mob.MinerDrillerEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class MinerDrillerRenderer extends MobRenderer<MinerDrillerEntity, MinerDrillerModel<MinerDrillerEntity>>
{
	private static final ResourceLocation MINER_DRILLER_LOCATION = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/miner_driller.png");
	private static final ResourceLocation MINER_DRILLER_EMISSIVE  = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/miner_driller_layer.png");

	public MinerDrillerRenderer(EntityRendererProvider.Context pContext)
	{
		// 0.7f is the shadow radius in blocks.
		super(pContext, new MinerDrillerModel<>(pContext.bakeLayer(ModModelLayers.MINER_DRILLER_LAYER)), 0.7f);
		// Added first, so the tracks are rendered before the glow pass each frame.
		this.addLayer(new MinerDrillerTracksLayer(this));
		// The eyes type draws MINER_DRILLER_EMISSIVE additively and ignores light, so its
		// non-black texels glow even in the dark.
		this.addLayer(new EyesLayer<MinerDrillerEntity, MinerDrillerModel<MinerDrillerEntity>>(this)
		{
			@Override
			public RenderType renderType() { return RenderType.eyes(MINER_DRILLER_EMISSIVE); }
		});
	}

	/**
	 * Returning 0 removes the sideways roll that LivingEntityRenderer applies over the death
	 * animation.
	 */
	@Override
	protected float getFlipDegrees(MinerDrillerEntity pLivingEntity) { return 0f; }

	/**
	 * Every driller gets this same texture.
	 */
	@Override
	public ResourceLocation getTextureLocation(MinerDrillerEntity pEntity) { return MinerDrillerRenderer.MINER_DRILLER_LOCATION; }
}
