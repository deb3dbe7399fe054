/*
 * Renders the cog miner mob. Its own texture is fixed to transparent.png, and three layers draw on
 * the same model. Two of them draw cog_miner.png or nether_cog_miner.png only when
 * CogMinerT0Procedure or CogMinerT1Procedure returns true for the entity. The third draws
 * cog_miner_layer.png on every frame. AnimatedModel applies cog, idle, drill, walk, attack and
 * death animations to the shared part tree, then runs ModelCogMiner's own pose code.
 */
package net.nordenor.createcogsinvaders.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.nordenor.createcogsinvaders.client.model.ModelCogMiner;
import net.nordenor.createcogsinvaders.client.model.animations.AnimsAnimation;
import net.nordenor.createcogsinvaders.entity.CogMinerEntity;
import net.nordenor.createcogsinvaders.procedures.CogMinerT0Procedure;
import net.nordenor.createcogsinvaders.procedures.CogMinerT1Procedure;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class CogMinerRenderer extends MobRenderer<CogMinerEntity, ModelCogMiner<CogMinerEntity>> {

	public CogMinerRenderer(EntityRendererProvider.Context context) {
		// The baked part tree from ModelCogMiner.LAYER_LOCATION becomes the AnimatedModel, with a
		// 0.5f shadow radius.
		super(context, new AnimatedModel(context.m_174023_(ModelCogMiner.LAYER_LOCATION)), 0.5f);
		this.m_115326_(new RenderLayer<CogMinerEntity, ModelCogMiner<CogMinerEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("create_cogs_invaders:textures/entities/cog_miner.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
							   CogMinerEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
							   float netHeadYaw, float headPitch) {
				entity.m_9236_();
				entity.m_20185_();
				entity.m_20186_();
				entity.m_20189_();
				// The cog_miner.png skin is drawn only when CogMinerT0Procedure.execute returns
				// true. Its overlay is computed per entity by LivingEntityRenderer.m_115338_
				// instead of using the constant that the last layer uses.
				if (CogMinerT0Procedure.execute(entity)) {
					VertexConsumer vertexconsumer = bufferSource
							.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
					this.m_117386_().m_7695_(poseStack, vertexconsumer, packedLight,
							LivingEntityRenderer.m_115338_(entity, 0), 1, 1, 1, 1);
				}
			}
		});
		this.m_115326_(new RenderLayer<CogMinerEntity, ModelCogMiner<CogMinerEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("create_cogs_invaders:textures/entities/nether_cog_miner.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
							   CogMinerEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
							   float netHeadYaw, float headPitch) {
				entity.m_9236_();
				entity.m_20185_();
				entity.m_20186_();
				entity.m_20189_();
				// This check is independent of the one above, so if both procedures return true,
				// nether_cog_miner.png is drawn after cog_miner.png in layer order.
				if (CogMinerT1Procedure.execute(entity)) {
					VertexConsumer vertexconsumer = bufferSource
							.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
					this.m_117386_().m_7695_(poseStack, vertexconsumer, packedLight,
							LivingEntityRenderer.m_115338_(entity, 0), 1, 1, 1, 1);
				}
			}
		});
		this.m_115326_(new RenderLayer<CogMinerEntity, ModelCogMiner<CogMinerEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("create_cogs_invaders:textures/entities/cog_miner_layer.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
							   CogMinerEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
							   float netHeadYaw, float headPitch) {
				// This layer is unconditional and uses the constant OverlayTexture.f_118083_, so
				// cog_miner_layer.png shows whichever skin, if any, the gated layers drew.
				VertexConsumer vertexconsumer = bufferSource
						.m_6299_(RenderType.m_110488_(LAYER_TEXTURE));
				this.m_117386_().m_7695_(poseStack, vertexconsumer, packedLight,
						OverlayTexture.f_118083_, 1, 1, 1, 1);
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(CogMinerEntity entity) {
		// The base texture is the same for every miner; skin changes come only from the gated
		// layers.
		return new ResourceLocation("create_cogs_invaders:textures/entities/transparent.png");
	}

	private static final class AnimatedModel extends ModelCogMiner<CogMinerEntity> {
		private final net.minecraft.client.model.geom.ModelPart root;
		/**
		 * The animator borrows the outer root through m_142109_, so its animations move the parts
		 * that ModelCogMiner renders.
		 */
		private final HierarchicalModel animator = new HierarchicalModel<CogMinerEntity>() {

			public net.minecraft.client.model.geom.ModelPart m_142109_() {
				return AnimatedModel.this.root;
			}

			@Override
			public void m_6973_(CogMinerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
								  float netHeadYaw, float headPitch) {
				// Every part gets ModelPart::m_233569_ before the animations, so no pose carries
				// over from the previous frame.
				this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
				// The 1.1f speed factor plays the cog animation 1.1 times as fast as the
				// animations given 1f.
				this.m_233385_(entity.animationState0, AnimsAnimation.Cog, ageInTicks, 1.1f);
				this.m_233385_(entity.animationState1, AnimsAnimation.BipedIdle, ageInTicks, 1f);
				this.m_233385_(entity.animationState2, AnimsAnimation.Drill, ageInTicks, 1f);
				// The walk is driven by limbSwing and limbSwingAmount, not by an entity animation
				// state.
				this.m_267799_(AnimsAnimation.BipedWalk, limbSwing,limbSwingAmount,1.1f, 2);
				this.m_233385_(entity.animationState4, AnimsAnimation.MinerAttack, ageInTicks, 1f);
				this.m_233385_(entity.animationState5, AnimsAnimation.Death, ageInTicks, 1f);
			}
		};

		public AnimatedModel(net.minecraft.client.model.geom.ModelPart root) {
			super(root);
			this.root = root;
		}

		@Override
		public void m_6973_(CogMinerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
							  float netHeadYaw, float headPitch) {
			// The animator runs first, then the base model's pose code on the already-animated
			// parts.
			this.animator.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
	}
}
