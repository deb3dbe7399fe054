/*
 * Draws the hunter drone mob with a single body texture and a full-bright eyes layer over its
 * baked model. Like the explorer drone, it keeps the default death rotation because getFlipDegrees
 * is not overridden.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.HunterDroneModel;
import net.nordenor.cci.entity.mob.HunterDroneEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class HunterDroneRenderer extends MobRenderer<HunterDroneEntity, HunterDroneModel<HunterDroneEntity>>
{
	private static final ResourceLocation HUNTER_DRONE_LOCATION = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/hunter_drone.png");
	private static final ResourceLocation HUNTER_DRONE_EMISSIVE = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/hunter_drone_layer.png");

	public HunterDroneRenderer(EntityRendererProvider.Context pContext)
	{
		// 0.4f is the radius, in blocks, of the ground shadow.
		super(pContext, new HunterDroneModel<>(pContext.bakeLayer(ModModelLayers.HUNTER_DRONE_LAYER)), 0.4f);
		// The eyes render type blends HUNTER_DRONE_EMISSIVE additively and skips lighting, so
		// black texels leave the body unchanged and lit texels glow.
		this.addLayer(new EyesLayer<HunterDroneEntity, HunterDroneModel<HunterDroneEntity>>(this)
		{
			@Override
			public RenderType renderType() { return RenderType.eyes(HUNTER_DRONE_EMISSIVE); }
		});
	}

	/**
	 * Every hunter drone uses this fixed texture.
	 */
	@Override
	public ResourceLocation getTextureLocation(HunterDroneEntity entity) { return HUNTER_DRONE_LOCATION; }
}
