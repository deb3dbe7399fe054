/*
 * Draws the explorer drone mob using its baked model and one fixed body texture, with an emissive
 * eyes layer drawn on top. It does not override getFlipDegrees, so it keeps the base renderer's
 * death rotation. A dying drone therefore tips over, where the ground units shown here stay
 * upright.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.ExplorerDroneModel;
import net.nordenor.cci.entity.mob.ExplorerDroneEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class ExplorerDroneRenderer extends MobRenderer<ExplorerDroneEntity, ExplorerDroneModel<ExplorerDroneEntity>>
{
	private static final ResourceLocation EXPLORER_DRONE_LOCATION  = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/explorer_drone_t1.png");
	private static final ResourceLocation EXPLORER_DRONE_EMISSIVE  = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/explorer_drone_t1_layer.png");

	public ExplorerDroneRenderer(EntityRendererProvider.Context pContext)
	{
		// 0.4f is the shadow radius in blocks.
		super(pContext, new ExplorerDroneModel<>(pContext.bakeLayer(ModModelLayers.EXPLORER_DRONE_LAYER)), 0.4f);
		// RenderType.eyes draws EXPLORER_DRONE_EMISSIVE additively with no light sampling, so its
		// lit texels stay bright in darkness.
		this.addLayer(new EyesLayer<ExplorerDroneEntity, ExplorerDroneModel<ExplorerDroneEntity>>(this)
		{
			@Override
			public RenderType renderType() { return RenderType.eyes(EXPLORER_DRONE_EMISSIVE); }
		});
	}

	/**
	 * Every explorer drone gets the same texture.
	 */
	@Override
	public ResourceLocation getTextureLocation(ExplorerDroneEntity entity) { return EXPLORER_DRONE_LOCATION; }
}
