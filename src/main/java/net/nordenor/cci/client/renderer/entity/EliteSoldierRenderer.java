/*
 * Renders the elite soldier mob. The constructor bakes its model from ELITE_SOLDIER_LAYER, hands
 * it to MobRenderer with a 0.6 shadow radius, and adds an EyesLayer that draws a second texture
 * full-bright over the base one.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.EliteSoldierModel;
import net.nordenor.cci.entity.mob.EliteSoldierEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class EliteSoldierRenderer extends MobRenderer<EliteSoldierEntity, EliteSoldierModel<EliteSoldierEntity>> {

	/**
	 * Base skin. Every instance returns it from the texture method below, so there are no
	 * per-entity variants.
	 */
	private static final ResourceLocation ELITE_SOLDIER_LOCATION = new ResourceLocation(
			"create_cogs_invaders",
			"textures/entities/elite_soldier.png"
	);

	/**
	 * Overlay texture. Only the EyesLayer added in the constructor uses it.
	 */
	private static final ResourceLocation ELITE_SOLDIER_EMISSIVE = new ResourceLocation(
			"create_cogs_invaders",
			"textures/entities/elite_soldier_layer.png"
	);

	public EliteSoldierRenderer(EntityRendererProvider.Context pContext) {
		// The model must be baked from the context before super runs, because MobRenderer takes
		// the finished model as its constructor argument.
		super(pContext, new EliteSoldierModel<>(
				pContext.m_174023_(ModModelLayers.ELITE_SOLDIER_LAYER)), 0.6f);
		// The anonymous subclass only swaps the layer's render type, so the overlay is drawn with
		// this mob's emissive texture and not a default.
		this.m_115326_(new EyesLayer<EliteSoldierEntity, EliteSoldierModel<EliteSoldierEntity>>(this) {
			@Override
			public RenderType m_5708_() {
				return RenderType.m_110488_(ELITE_SOLDIER_EMISSIVE);
			}
		});
	}

	@Override
	protected float m_6441_(EliteSoldierEntity pLivingEntity) {
		// Constant 0 for every entity, whatever its state.
		return 0.0f;
	}

	public ResourceLocation m_5478_(EliteSoldierEntity pEntity) {
		return ELITE_SOLDIER_LOCATION;
	}
}
