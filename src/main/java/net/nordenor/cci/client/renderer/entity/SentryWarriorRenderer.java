/*
 * Renders the sentry warrior mob. The model is baked from SENTRY_WARRIOR_LAYER and given to
 * MobRenderer with a 0.6 shadow radius. An EyesLayer then draws SENTRY_WARRIOR_EMISSIVE
 * full-bright on top of the single base texture.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.SentryWarriorModel;
import net.nordenor.cci.entity.mob.SentryWarriorEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class SentryWarriorRenderer extends MobRenderer<SentryWarriorEntity, SentryWarriorModel<SentryWarriorEntity>>{

	/**
	 * Single base skin, returned for every warrior instance.
	 */
	private static final ResourceLocation SENTRY_WARRIOR_LOCATION = new ResourceLocation(
			"create_cogs_invaders",
			"textures/entities/sentry_warrior.png"
	);

	/**
	 * Overlay texture, read only by the EyesLayer below.
	 */
	private static final ResourceLocation SENTRY_WARRIOR_EMISSIVE = new ResourceLocation(
			"create_cogs_invaders",
			"textures/entities/sentry_warrior_layer.png"
	);

	public SentryWarriorRenderer(EntityRendererProvider.Context pContext) {
		// The model is built from the context's baked layer before the superclass stores it.
		super(pContext, new SentryWarriorModel<>(
				pContext.m_174023_(ModModelLayers.SENTRY_WARRIOR_LAYER)), 0.6f);
		// The override changes only the render type, so this layer draws the emissive texture over
		// the base pass.
		this.m_115326_(new EyesLayer<>(this) {
			@Override
			public RenderType m_5708_() {
				return RenderType.m_110488_(SENTRY_WARRIOR_EMISSIVE);
			}
		});
	}

	@Override
	protected float m_6441_(SentryWarriorEntity pLivingEntity) {
		// Fixed at 0 for every entity, whatever its state.
		return 0.0f;
	}

	@Override
	public ResourceLocation m_5478_(SentryWarriorEntity pEntity) {
		return SENTRY_WARRIOR_LOCATION;
	}

}
