/*
 * Renders the sentry pistol mob. It uses a model baked from SENTRY_PISTOL_LAYER, a 0.6 shadow
 * radius, and an EyesLayer that draws SENTRY_PISTOL_EMISSIVE full-bright over the fixed base
 * texture.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.SentryPistolModel;
import net.nordenor.cci.entity.mob.SentryPistolEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class SentryPistolRenderer extends MobRenderer<SentryPistolEntity, SentryPistolModel<SentryPistolEntity>> {
	/**
	 * The texture method returns this for every instance, so all sentry pistols look the same.
	 */
	private static final ResourceLocation SENTRY_PISTOL_LOCATION = new ResourceLocation(
			"create_cogs_invaders",
			"textures/entities/sentry_pistol.png"
	);
	/**
	 * Read only by the EyesLayer's render type. Any change must still line up with the base
	 * texture's UV layout.
	 */
	private static final ResourceLocation SENTRY_PISTOL_EMISSIVE = new ResourceLocation(
			"create_cogs_invaders",
			"textures/entities/sentry_pistol_layer.png"
	);

	public SentryPistolRenderer(EntityRendererProvider.Context context) {
		// The baked model is passed straight into MobRenderer, which also takes 0.6 as the shadow
		// radius.
		super(context, new SentryPistolModel<>(
				context.m_174023_(ModModelLayers.SENTRY_PISTOL_LAYER)), 0.6f);
		// The layer's type arguments are inferred from this renderer. The override only supplies
		// the emissive render type.
		this.m_115326_(new EyesLayer<>(this) {
			@Override
			public RenderType m_5708_() {
				return RenderType.m_110488_(SENTRY_PISTOL_EMISSIVE);
			}
		});
	}

	@Override
	protected float m_6441_(SentryPistolEntity entity) {
		// Returns 0 for every entity, whatever its state.
		return 0.0f;
	}

	@Override
	public ResourceLocation m_5478_(SentryPistolEntity entity) {
		return SENTRY_PISTOL_LOCATION;
	}
}
