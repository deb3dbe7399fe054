/*
 * Renders the cog assembler mob with its fixed texture cog_assembler.png plus one layer that draws
 * the same model again with cog_assembler_layer.png on every frame. The model given to the parent
 * renderer is AnimatedModel. On each pose update it first lets an inner HierarchicalModel play the
 * entity's four animation states over the shared part tree, then runs ModelCogAssembler's own pose
 * code. The layer gets its model from the parent renderer through m_117386_, so it draws whatever
 * pose AnimatedModel produced.
 */
package net.nordenor.createcogsinvaders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.createcogsinvaders.client.model.ModelCogAssembler;
import net.nordenor.createcogsinvaders.client.model.animations.AnimsAnimation;
import net.nordenor.createcogsinvaders.entity.CogAssemblerEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class CogAssemblerRenderer extends MobRenderer<CogAssemblerEntity, ModelCogAssembler<CogAssemblerEntity>> {

	public CogAssemblerRenderer(EntityRendererProvider.Context context) {
		// The baked part tree for ModelCogAssembler.LAYER_LOCATION feeds AnimatedModel, and 0.5f
		// is the shadow radius handed to MobRenderer.
		super(context, new AnimatedModel(context.m_174023_(ModelCogAssembler.LAYER_LOCATION)), 0.5f);
		this.m_115326_(new RenderLayer<CogAssemblerEntity, ModelCogAssembler<CogAssemblerEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("create_cogs_invaders:textures/entities/cog_assembler_layer.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
							   CogAssemblerEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
							   float netHeadYaw, float headPitch) {
				// A vertex consumer for LAYER_TEXTURE is fetched on every call, and the model is
				// drawn into it with the constant OverlayTexture.f_118083_ and no condition, so
				// this layer shows on every frame.
				VertexConsumer vertexconsumer = bufferSource
						.m_6299_(RenderType.m_110488_(LAYER_TEXTURE));
				this.m_117386_().m_7695_(poseStack, vertexconsumer, packedLight,
						OverlayTexture.f_118083_, 1, 1, 1, 1);
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(CogAssemblerEntity entity) {
		return new ResourceLocation("create_cogs_invaders:textures/entities/cog_assembler.png");
	}

	@Override
	protected RenderType m_7225_(CogAssemblerEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
		// A hidden body falls back to the parent's render type. A visible body always gets a type
		// built from the fixed texture, whatever translucent and glowing say.
		if (!bodyVisible) {
			return super.m_7225_(entity, bodyVisible, translucent, glowing);
		}
		return RenderType.m_110473_(m_5478_(entity));
	}

	private static final class AnimatedModel extends ModelCogAssembler<CogAssemblerEntity> {
		/**
		 * The inner animator has no part tree of its own, so its m_142109_ returns this field and
		 * both models move the same parts.
		 */
		private final net.minecraft.client.model.geom.ModelPart root;
		private final HierarchicalModel animator = new HierarchicalModel<CogAssemblerEntity>() {

			public net.minecraft.client.model.geom.ModelPart m_142109_() {
				return AnimatedModel.this.root;
			}

			@Override
			public void m_6973_(CogAssemblerEntity entity, float limbSwing, float limbSwingAmount,
								  float ageInTicks, float netHeadYaw, float headPitch) {
				this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
				// The last argument scales playback speed, so the cog animation runs 1.2 times as
				// fast as the other three, which all use 1f.
				this.m_233385_(entity.animationState0, AnimsAnimation.Cog, ageInTicks, 1.2f);
				this.m_233385_(entity.animationState1, AnimsAnimation.BipedIdle, ageInTicks, 1f);
				this.m_233385_(entity.animationState2, AnimsAnimation.AssemblerAttack, ageInTicks, 1f);
				this.m_233385_(entity.animationState3, AnimsAnimation.Death, ageInTicks, 1f);
			}
		};

		public AnimatedModel(net.minecraft.client.model.geom.ModelPart root) {
			super(root);
			this.root = root;
		}

		@Override
		public void m_6973_(CogAssemblerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
							  float netHeadYaw, float headPitch) {
			// The animator runs first, so the base model's pose code called next works on parts
			// that are already animated.
			this.animator.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
	}
}
