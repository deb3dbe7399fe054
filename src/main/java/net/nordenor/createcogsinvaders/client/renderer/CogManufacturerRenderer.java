/*
 * Renders the cog manufacturer mob with the fixed texture cog_manufacturer.png plus one layer that
 * draws cog_manufacturer_layer.png over the same model on every frame. AnimatedModel wraps
 * ModelCogManufacturer and, on each pose update, lets an inner HierarchicalModel sharing its part
 * tree apply the entity's animation states and a limb-driven walk. After that it runs the base
 * model's pose code.
 */
package net.nordenor.createcogsinvaders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.createcogsinvaders.client.model.ModelCogManufacturer;
import net.nordenor.createcogsinvaders.client.model.animations.AnimsAnimation;
import net.nordenor.createcogsinvaders.entity.CogManufacturerEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class CogManufacturerRenderer extends MobRenderer<CogManufacturerEntity, ModelCogManufacturer<CogManufacturerEntity>> {

	public CogManufacturerRenderer(EntityRendererProvider.Context context) {
		// The 0.5f passed here is MobRenderer's shadow radius; the model is built from the baked
		// parts at ModelCogManufacturer.LAYER_LOCATION.
		super(context, new AnimatedModel(context.m_174023_(ModelCogManufacturer.LAYER_LOCATION)), 0.5f);
		this.m_115326_(new RenderLayer<CogManufacturerEntity, ModelCogManufacturer<CogManufacturerEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("create_cogs_invaders:textures/entities/cog_manufacturer_layer.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
							   CogManufacturerEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
							   float netHeadYaw, float headPitch) {
				// This layer has no condition and uses the constant overlay
				// OverlayTexture.f_118083_, so the layer texture is drawn on every frame over the
				// base skin.
				VertexConsumer vertexconsumer = bufferSource
						.m_6299_(RenderType.m_110488_(LAYER_TEXTURE));
				this.m_117386_().m_7695_(poseStack, vertexconsumer, packedLight,
						OverlayTexture.f_118083_, 1, 1, 1, 1);
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(CogManufacturerEntity entity) {
		// The base texture does not depend on the entity; the same resource is returned for every
		// manufacturer.
		return new ResourceLocation("create_cogs_invaders:textures/entities/cog_manufacturer.png");
	}

	private static final class AnimatedModel extends ModelCogManufacturer<CogManufacturerEntity> {
		private final net.minecraft.client.model.geom.ModelPart root;
		private final HierarchicalModel animator = new HierarchicalModel<CogManufacturerEntity>() {

			public net.minecraft.client.model.geom.ModelPart m_142109_() {
				// Returning the outer root ties this animator to the part tree that
				// ModelCogManufacturer draws.
				return AnimatedModel.this.root;
			}

			@Override
			public void m_6973_(CogManufacturerEntity entity, float limbSwing, float limbSwingAmount,
								  float ageInTicks, float netHeadYaw, float headPitch) {
				// Each part from m_171331_ is passed to ModelPart::m_233569_ first, so the
				// animations below start from the same pose on every frame.
				this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
				this.m_233385_(entity.animationState0, AnimsAnimation.Cog, ageInTicks, 1.2f);
				this.m_233385_(entity.animationState1, AnimsAnimation.BipedIdle, ageInTicks, 1f);
				// The walk takes limbSwing and limbSwingAmount instead of an animation state. It
				// uses 1.3f and 2f here, against 1.2f in the explorer and 1.1f in the miner.
				this.m_267799_(AnimsAnimation.BipedWalk, limbSwing, limbSwingAmount, 1.3f, 2f);
				this.m_233385_(entity.animationState3, AnimsAnimation.ManufacturerAttack, ageInTicks, 1f);
				this.m_233385_(entity.animationState4, AnimsAnimation.Death, ageInTicks, 1f);
			}
		};

		public AnimatedModel(net.minecraft.client.model.geom.ModelPart root) {
			super(root);
			this.root = root;
		}

		@Override
		public void m_6973_(CogManufacturerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
							  float netHeadYaw, float headPitch) {
			// The animator poses the parts before the base model's pose code runs on them.
			this.animator.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
	}
}
