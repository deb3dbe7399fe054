/*
 * Draws the cog assembler mob with one fixed body texture and an emissive eyes layer. It picks its
 * own body render type, so a visible body always goes through the translucent pipeline. Death
 * rotation is disabled, so the model does not fall over when it dies.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.CogAssemblerModel;
import net.nordenor.cci.entity.mob.CogAssemblerEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class CogAssemblerRenderer extends MobRenderer<CogAssemblerEntity, CogAssemblerModel<CogAssemblerEntity>> {
	private static final ResourceLocation COG_ASSEMBLER_LOCATION = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders","textures/entities/cog_assembler.png");
	private static final ResourceLocation COG_ASSEMBLER_EMISSIVE = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders","textures/entities/cog_assembler_layer.png");

	public CogAssemblerRenderer(EntityRendererProvider.Context pContext) {
		// 0.6f is the shadow radius in blocks.
		super(pContext, new CogAssemblerModel<>(pContext.bakeLayer(ModModelLayers.COG_ASSEMBLER_LAYER)), 0.6f);
		// The glow layer draws COG_ASSEMBLER_EMISSIVE at full brightness over the translucent
		// body, whatever the light level.
		this.addLayer(new EyesLayer<CogAssemblerEntity, CogAssemblerModel<CogAssemblerEntity>>(this) {
			@Override
			public RenderType renderType() {
				return RenderType.eyes(COG_ASSEMBLER_EMISSIVE);
			}
		});
	}

	/**
	 * A visible body always uses the translucent type, so texture alpha decides how much shows
	 * through. An invisible one is left to the base renderer.
	 */
	@Override
	protected RenderType getRenderType(CogAssemblerEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
		if (!bodyVisible) {
			// In the vanilla base renderer, this returns a ghost translucent type when the viewer
			// may still see the entity, an outline type when it is glowing, or null so that no
			// body is drawn.
			return super.getRenderType(entity, bodyVisible, translucent, glowing);
		}
		// The translucent and glowing flags are not consulted on this path. The texture is read
		// through getTextureLocation, so the body and this render type always use the same file.
		return RenderType.entityTranslucent(this.getTextureLocation(entity));
	}
	/**
	 * Returning 0 makes the death animation's tip-over rotation do nothing.
	 */
	@Override
	protected float getFlipDegrees(CogAssemblerEntity pLivingEntity) { return 0f; }
	/**
	 * The same body texture is used for every assembler.
	 */
	@Override
	public ResourceLocation getTextureLocation(CogAssemblerEntity entity) {
		return COG_ASSEMBLER_LOCATION;
	}
}
